/*
 * Shows the license product for an accompaniment and lets the user buy it before exporting a work.
 * checkOrderAndStart asks for the accompaniment's orders; it either posts WorkExportSuccessEvent
 * or opens this page with the model under "key_accompany". initView reads that extra and wires the
 * views and the buy click. onPostCreate starts the view model's product, licensee and user-info
 * requests and observes their LiveData to fill the views. A purchase result opens a success dialog
 * whose title posts the export event, and RxBus subscriptions refetch data after licensee edits or
 * purchase events.
 */
package com.galnelio.createmusic.song.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.personal.model.AccompanyOrderInfoModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.dialog.AccompanyBuyLicenseSuccessDialog;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess;
import com.galnelio.createmusic.song.event.WorkExportSuccessEvent;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.song.model.WorkExportViewModel;
import com.galnelio.createmusic.song.view.AccompanyBuyContentView;
import com.galnelio.createmusic.song.view.GetAccompanyLicenseBottomView;
import com.galnelio.createmusic.song.view.GetAccompanyLicenseUserView;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 伴奏导出购买授权证书页面
 */
public class WorkExportActivity extends BaseNewActivity<WorkExportViewModel> {

    /**
     * Passed as the third argument to LicenseUserEditActivity.start when the licensee view is
     * tapped.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Read from the "key_accompany" extra in initView; onPostCreate dereferences it without a null
     * check, so the page relies on that extra being present.
     */
    public AccompanyModel accompanyModel;

    public AccompanyBuyContentView accompanyBuyContentView;

    public AppCompatTextView licenseTitleText;

    public AppCompatTextView licenseDescText;

    public GetAccompanyLicenseUserView licenseUserView;

    public GetAccompanyLicenseBottomView licenseBottomView;

    /**
     * The context is cast to LifecycleOwner, so a context that is not one throws
     * ClassCastException before any request is made.
     */
    public static void checkOrderAndStart(final Context context, final AccompanyModel model) {
        //获取伴奏订单
        ApiUtil.getOrderApi().getAccompanyOrderList(model.getId())
                .observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<AccompanyOrderInfoModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<AccompanyOrderInfoModel>> response) {
                        // Any existing order, even one, counts as already licensed: the export
                        // event is posted and this page is not opened.
                        if (response.getData().getList().size() > 0) {
                            //已购买跳转导出弹框
                            RxBus.getInstance().post(new WorkExportSuccessEvent());
                        } else {
                            //未购买跳转导出购买授权页面
                            Intent intent = new Intent(context, WorkExportActivity.class);
                            // The key must match the one read back in initView.
                            intent.putExtra("key_accompany", model);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed lookup is handled like "no orders": the page still opens, so
                        // the user can still buy.
                        super.onFail(code, msg);
                        Intent intent = new Intent(context, WorkExportActivity.class);
                        intent.putExtra("key_accompany", model);
                        context.startActivity(intent);
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_export_layout;
    }

    @Override
    public Class getViewModelClass() {
        return WorkExportViewModel.class;
    }

    @Override
    public void initView() {
        accompanyModel = (AccompanyModel) getIntent().getSerializableExtra("key_accompany");
        accompanyBuyContentView = findViewById(R.id.buy_content_view);
        // Registering the content view as a lifecycle observer lets it react to this activity's
        // lifecycle.
        getLifecycle().addObserver(accompanyBuyContentView);
        licenseTitleText = findViewById(R.id.license_title_text);
        licenseDescText = findViewById(R.id.license_desc_text);
        licenseUserView = findViewById(R.id.get_accompany_license_user_view);
        licenseBottomView = findViewById(R.id.get_accompany_license_bottom_view_view);
        // A licensee that has loaded but has an empty userId blocks the purchase with a toast. If
        // the licensee value is still null, this check is skipped.
        licenseBottomView.setOnClickBuyListener(new GetAccompanyLicenseBottomView.OnClickBuyListener() {
            @Override
            public void onBuyClick() {
                //先判断被授权人信息是否填写过
                if (viewModel.licenseeUserLiveData.getValue() != null
                        && TextUtils.isEmpty(viewModel.licenseeUserLiveData.getValue().getUserId())) {
                    CTMToast.showOtherStyledToast("请先填写被授权人信息");
                    return;
                }
                // The click is silently ignored until the product has loaded.
                if (viewModel.accompanyProductLiveData.getValue() != null)
                    viewModel.buyProduct(WorkExportActivity.this,
                            viewModel.accompanyProductLiveData.getValue());
            }
        });
    }

    @Override
    public void onPostCreate() {
        // With no license product ids the page toasts and finishes, returning before any request
        // or observer is set up.
        if (ObjectUtils.isEmpty(accompanyModel.getLicenseProductIds())) {
            CTMToast.showOtherStyledToast("暂不能导出");
            finish();
            return;
        }
        // Only the first id is used; for ids [a, b], product a is loaded and b is never requested.
        viewModel.getAccompanyProduct(accompanyModel.getLicenseProductIds().get(0));
        // One product value fills four views: content, title from getQYBZ, description from
        // getQYSM, and the bottom price area.
        viewModel.accompanyProductLiveData.observe(this, new Observer<AccompanyProductModel>() {
            @Override
            public void onChanged(AccompanyProductModel accompanyProductModel) {
                accompanyBuyContentView.setData(accompanyProductModel);
                licenseTitleText.setText(accompanyProductModel.getQYBZ());
                licenseDescText.setText(accompanyProductModel.getQYSM());
                licenseBottomView.setProductData(accompanyProductModel);
            }
        });
        // The Boolean itself is not inspected; any emission while a product is loaded counts as
        // success.
        viewModel.buyProductLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.accompanyProductLiveData.getValue() != null) {
                    //购买成功，刷新账户信息并显示成功弹框
                    viewModel.getUserInfo();
                    AccompanyBuyLicenseSuccessDialog dialog
                            = new AccompanyBuyLicenseSuccessDialog(WorkExportActivity.this);
                    // The dialog is shown before bindModel and titleView are used.
                    dialog.show();
                    dialog.bindModel(viewModel.accompanyProductLiveData.getValue().getAccompany());
                    // The dialog's title view is relabelled and turned into the export action.
                    AppCompatTextView cancelView = dialog.titleView;
                    cancelView.setText("作品导出");
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts the same event as checkOrderAndStart's already-bought path,
                            // then closes this page.
                            RxBus.getInstance().post(new WorkExportSuccessEvent());
                            finish();
                        }
                    });
                }
            }
        });
        // Requesting before observing does not lose the result, because LiveData delivers its
        // latest value when the observer becomes active.
        viewModel.getLicensee();
        viewModel.licenseeUserLiveData.observe(this, new Observer<LicenseeUserModel>() {
            @Override
            public void onChanged(final LicenseeUserModel licenseeUserModel) {
                licenseUserView.setData(licenseeUserModel);
                // The listener is replaced on each emission, so the edit page always receives the
                // most recently loaded licensee.
                licenseUserView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LicenseUserEditActivity.start(WorkExportActivity.this, licenseeUserModel, DEFAULT_STATE);
                    }
                });
            }
        });
        viewModel.getUserInfo();
        viewModel.userInfoLiveData.observe(this, new Observer<UserInfo2Model>() {
            @Override
            public void onChanged(UserInfo2Model model) {
                // Only the account part of the user info is passed on, to the bottom view next to
                // the product price.
                licenseBottomView.setUserAccountData(model.getUserAccount());
            }
        });

        //监听编辑被授权人成功通知
        disposables.add(RxBus.getInstance().toFlowable(LicenseSetUserSuccess.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object licenseSetUserSuccess) {
                        // Refetching the licensee re-runs the licenseeUserLiveData observer, so
                        // the view and the click target pick up the edited data.
                        viewModel.getLicensee();
                    }
                }));
        //监听购买成功通知
        disposables.add(RxBus.getInstance()
                .toFlowable(BuyProductSuccessEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyProductSuccessEvent>() {
                    @Override
                    public void accept(BuyProductSuccessEvent event) {
                        // Each BuyProductSuccessEvent refreshes the account and, if a product is
                        // loaded, calls buyProduct again with that same product.
                        viewModel.getUserInfo();
                        if (viewModel.accompanyProductLiveData.getValue() != null)
                            viewModel.buyProduct(WorkExportActivity.this,
                                    viewModel.accompanyProductLiveData.getValue());
                    }
                }));
    }
}
