/*
 * Shows a purchase screen for accompaniment licenses. The caller passes product ids and a type (0
 * to 3); the ids are loaded into a ViewPager2 with one tab and fragment per product, and the
 * bottom bar buys whichever product is on screen. The ViewModel holds the shared state: the page
 * callback writes currentProduct, and the buy button and buy-result observer read it. The userInfo
 * and licenseeInfo data feed the bottom bar and licensee card. RxBus events from other screens
 * trigger refreshes or a repeat purchase, and the type decides the title and what follows a
 * successful buy.
 */
package com.galnelio.createmusic.song.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.order.activity.OrderListActivity;
import com.galnelio.createmusic.personal.fragment.GetAccompanyLicenseFragment;
import com.galnelio.createmusic.song.dialog.AccompanyBuyLicenseSuccessDialog;
import com.galnelio.createmusic.song.event.BuyAccompanyFinishEvent;
import com.galnelio.createmusic.song.event.BuyCoinSuccessEvent;
import com.galnelio.createmusic.song.event.BuyPersonalAccompanyFinishEvent;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.song.view.GetAccompanyLicenseBottomView;
import com.galnelio.createmusic.song.view.GetAccompanyLicenseUserView;
import com.galnelio.createmusic.song.viewmodel.GetAccompanyLicenseViewModel;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GetAccompanyLicenseActivity extends BaseNewActivity<GetAccompanyLicenseViewModel> {
    public static final int DEFAULT_TYPE = 0;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public GetAccompanyLicenseBottomView bottomView;
    /**
     * Raw list of product id strings taken from the launching intent; initView finishes the
     * activity when it is empty.
     */
    public ArrayList productIds;

    /**
     * Selects the screen mode; 0 equals DEFAULT_TYPE. A value outside 0 to 3 leaves the title as
     * set in the layout, and after a buy it only refreshes user info.
     */
    public int type = 0;
    /**
     * Stays null until the ViewModel delivers a non-empty list, so the page callback must check it
     * before indexing.
     */
    public List<AccompanyProductModel> productList;
    public AppCompatTextView statusView;
    public GetAccompanyLicenseUserView userView;

    /**
     * Joins the ids with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c" and an
     * empty list gives "". Each element is cast to String, which holds for lists built by
     * getStringArrayListExtra.
     */
    public static String joinIds(ArrayList productIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < productIds.size(); i++) {
            sb.append((String) productIds.get(i));
            if (i != productIds.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Opens the screen without an accompaniment id, so onPostCreate loads products with an empty
     * accompaniment argument.
     */
    public static void launch(Context context, int type, ArrayList productIds) {
        // Only logged-in users may open this screen
        if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
            LoginNewActivity.Companion.start(context);
            return;
        }
        Intent intent = new Intent(context, GetAccompanyLicenseActivity.class);
        intent.putStringArrayListExtra("key_license_product_ids", productIds);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    /**
     * Like launch, and also names the accompaniment ("key_accompany_id", read in onPostCreate)
     * whose products are listed.
     */
    public static void start(Context context, ArrayList productIds, String accompanyId, int type) {
        if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
            LoginNewActivity.Companion.start(context);
            return;
        }
        Intent intent = new Intent(context, GetAccompanyLicenseActivity.class);
        intent.putStringArrayListExtra("key_license_product_ids", productIds);
        intent.putExtra("key_accompany_id", accompanyId);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_get_accompany_license;
    }

    @Override
    public final void initView() {
        // Both extras are read here, before any view lookup, so a missing id list can end the
        // activity at once.
        productIds = getIntent().getStringArrayListExtra("key_license_product_ids");
        type = getIntent().getIntExtra("key_type", DEFAULT_TYPE);
        if (ObjectUtils.isEmpty(productIds)) {
            finish();
            return;
        }
        statusView = findViewById(R.id.tv_status);
        TitleBarView titleBarView = findViewById(R.id.title_bar);
        // Types 0, 2 and 3 share one title and type 1 has its own; only type 3 also reveals the
        // status text.
        if (type == 0) {
            titleBarView.setTitle("获取伴奏授权");
        } else if (type == 1) {
            titleBarView.setTitle("完整版伴奏订制");
        } else if (type == 2) {
            titleBarView.setTitle("获取伴奏授权");
        } else if (type == 3) {
            titleBarView.setTitle("获取伴奏授权");
            statusView.setVisibility(View.VISIBLE);
        }
        titleBarView.setRightImage(R.mipmap.customer_service, view -> {
            // The service user id comes from stored preferences, with the given literal used when
            // none is stored.
            ChatUtil.openChat("prod:chat:" + CTMPreference.getString2("key_service_user_id", "7005"));
        });
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        bottomView = findViewById(R.id.view_bottom_view);
        userView = findViewById(R.id.view_user);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (ObjectUtils.isEmpty(productList)) {
                    return;
                }
                // Keeps viewModel.currentProduct matched to the visible tab, so buying and the
                // success dialog use the product the user is looking at.
                viewModel.currentProduct = productList.get(position);
                bottomView.setProductData(productList.get(position));
            }
        });

        bottomView.setOnClickBuyListener(new GetAccompanyLicenseBottomView.OnClickBuyListener() {
            @Override
            public void onBuyClick() {
                // Blocks the purchase only when licensee data exists but has no user id. If the
                // licensee value is still null, the click goes straight to buyProduct4.
                if ((viewModel.licenseeInfo.getValue() != null) && TextUtils.isEmpty(viewModel.licenseeInfo.getValue().getUserId())) {
                    CTMToast.showOtherStyledToast("请先填写被授权人信息");
                    return;
                }
                viewModel.buyProduct4(GetAccompanyLicenseActivity.this);
            }
        });
    }

    @Override
    public final Class<GetAccompanyLicenseViewModel> getViewModelClass() {
        return GetAccompanyLicenseViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        // productIds is set in initView; when it is empty the activity is already finishing, so
        // nothing is loaded or observed.
        if (ObjectUtils.isEmpty(productIds)) {
            return;
        }
        String accompanyId = getIntent().getStringExtra("key_accompany_id");
        if (TextUtils.isEmpty(accompanyId)) {
            viewModel.loadAccompanyProducts(joinIds(productIds), "");
        } else {
            viewModel.loadAccompanyProducts(joinIds(productIds), accompanyId);
        }
        // Each non-empty emission builds a new adapter and mediator, replacing the previous pages
        // and tabs. An empty result leaves the pager as it was.
        viewModel.accompanyProductList.observe(this, products -> {
            if (ObjectUtils.isEmpty(products)) {
                return;
            }
            productList = products;
            FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    AccompanyProductModel product = products.get(position);
                    Fragment fragment = new GetAccompanyLicenseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_accompany_product", product);
                    // Each page fragment receives its product and the screen type, so it can
                    // render per mode.
                    bundle.putInt("key_type", type);
                    fragment.setArguments(bundle);
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    return products.size();
                }
            };
            viewPager.setAdapter(adapter);
            // The mediator names each tab by the product's short title at the same position as its
            // page.
            new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    AccompanyProductModel product = products.get(position);
                    tab.setText(product.getShortTitle());
                }
            }).attach();
        });

        viewModel.getUserInfo();
        viewModel.userInfo.observe(this, userInfo2Model -> {
            bottomView.setUserAccountData(userInfo2Model.getUserAccount());
        });
        viewModel.getLicensee();
        // Every new licensee value rebinds the card and replaces its click listener. The edit
        // screen therefore always opens with the latest licensee.
        viewModel.licenseeInfo.observe(this, licenseeInfo -> {
            userView.setData(licenseeInfo);
            userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LicenseUserEditActivity.start(GetAccompanyLicenseActivity.this, licenseeInfo, 0);
                }
            });
        });

        // Set when the edit screen saves a licensee; reloading it re-fires the licenseeInfo
        // observer above.
        disposables.add(RxBus.getInstance().observeEvents(LicenseSetUserSuccess.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LicenseSetUserSuccess>() {
                    @Override
                    public void accept(LicenseSetUserSuccess event) {
                        viewModel.getLicensee();
                    }
                }));

        viewModel.buyResult.observe(this, success -> {
            // Without a selected product there is nothing to show or report, so the result is
            // ignored.
            if (viewModel.currentProduct == null) {
                return;
            }

            // Refreshes the account so the bottom bar shows the balance after the purchase.
            viewModel.getUserInfo();
            // Type 0 shows a success dialog whose title opens the order list. Type 1 goes to the
            // order list directly. Type 2 broadcasts a finish event and opens the main screen.
            // Type 3 shows the dialog and, on tapping its title, posts the accompaniment id and
            // closes this screen.
            if (type == DEFAULT_TYPE) {
                AccompanyBuyLicenseSuccessDialog dialog = new AccompanyBuyLicenseSuccessDialog(this);
                dialog.show();
                dialog.bindModel(viewModel.currentProduct.getAccompany());
                dialog.show();
                dialog.titleView.setOnClickListener(v -> {
                    dialog.dismiss();
                    OrderListActivity.Companion.start(this);
                });
            } else if (type == 1) {
                OrderListActivity.Companion.start(this);
            } else if (type == 2) {
                LiveEventBus.get(BuyPersonalAccompanyFinishEvent.class).post(new BuyPersonalAccompanyFinishEvent());
                startActivity(new Intent(this, MainActivity.class));
            } else if (type == 3) {
                AccompanyBuyLicenseSuccessDialog dialog = new AccompanyBuyLicenseSuccessDialog(this);
                dialog.show();
                dialog.bindModel(viewModel.currentProduct.getAccompany());
                dialog.show();
                dialog.titleView.setOnClickListener(v -> {
                    dialog.dismiss();
                    LiveEventBus.get(BuyAccompanyFinishEvent.class).post(new BuyAccompanyFinishEvent(accompanyId));
                    finish();
                });
            }
        });


        // After a product purchase made elsewhere, the account is refreshed and buyProduct4 is
        // called again for the current product.
        disposables.add(RxBus.getInstance().observeEvents(BuyProductSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyProductSuccessEvent>() {
                    @Override
                    public void accept(BuyProductSuccessEvent event) {
                        viewModel.getUserInfo();
                        viewModel.buyProduct4(GetAccompanyLicenseActivity.this);
                    }
                }));

        // A coin purchase only changes the balance, so the account is reloaded and no purchase is
        // retried.
        disposables.add(RxBus.getInstance().observeEvents(BuyCoinSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyCoinSuccessEvent>() {
                    @Override
                    public void accept(BuyCoinSuccessEvent event) {
                        viewModel.getUserInfo();
                    }
                }));
    }

}
