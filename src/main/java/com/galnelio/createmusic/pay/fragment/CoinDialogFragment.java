/*
 * Bottom dialog for topping up coins. It shows the user's balance, a grid of coin products and two
 * payment channels, and submits an order through CoinFragmentViewModel. In onViewCreated, the user
 * info LiveData triggers a product load for the required price. The product list LiveData then
 * rebuilds the grid and selects the first item, and a pay-success bus event hands control back to
 * the view model. The fragment and the view model share selectedProduct, payType and userInfo.
 */
package com.galnelio.createmusic.pay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.pay.model.CoinProductModel;
import com.galnelio.createmusic.pay.view.CoinItemView;
import com.galnelio.createmusic.pay.viewmodel.CoinFragmentViewModel;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMSubmitButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CoinDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {

    public CTMSubmitButton submitButton;
    public LinearLayout productContainer;
    public AppCompatImageView firstChannelIcon;
    public AppCompatImageView secondChannelIcon;
    public AppCompatTextView balanceText;
    public AppCompatTextView tipText;
    /**
     * Assigned in onViewCreated. selectProduct and the submit and channel clicks read it, so they
     * need the view to have been created.
     */
    public CoinFragmentViewModel viewModel;
    /**
     * Number of coins the caller needs to pay, read from the arguments. When it is 0,
     * selectProduct skips the shortfall tip.
     */
    public int coinPrice = 0;

    /**
     * @param coinPrice 需要支付的音符数
     */
    public static void showWithPrice(FragmentManager fragmentManager, int coinPrice) {
        // The price travels in the arguments Bundle under key_price_coin, which onViewCreated
        // reads back. Arguments survive re-creation of the fragment.
        CoinDialogFragment fragment = new CoinDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_price_coin", coinPrice);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "CoinDialogFragment");
    }

    public final void selectProduct(CoinItemView coinItemView) {
        // Each child of productContainer is cast to LinearLayout, so the container must hold only
        // the row layouts built by the product observer. Every item is reset to the normal
        // background before the chosen one is highlighted.
        for (int i = 0; i < productContainer.getChildCount(); i++) {
            LinearLayout itemContainer = (LinearLayout) productContainer.getChildAt(i);
            for (int j = 0; j < itemContainer.getChildCount(); j++) {
                if (itemContainer.getChildAt(j) instanceof CoinItemView) {
                    ((CoinItemView) itemContainer.getChildAt(j)).setBackground(R.drawable.bg_product_normal);
                }
            }
        }
        viewModel.selectedProduct = coinItemView.getCoinProduct();
        coinItemView.setBackground(R.drawable.bg_product_selected);
        // Without a price, or before user info has loaded, the tip keeps its current state.
        if (coinPrice != 0 && viewModel.userInfo.getValue() != null) {
            // Shortfall is price minus the product's coins minus the balance. Price 100, product
            // 30 and balance 50 give 20, so the tip shows 还需20音符. A result of 0 or less hides the
            // tip.
            int hasPay = (int) (coinPrice - coinItemView.getCoinProduct().getCoin() - ((UserInfo2Model) viewModel.userInfo.getValue()).getUserAccount().getCoin());
            if (hasPay > 0) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("还需" + hasPay + "音符");
                return;
            }
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Each branch returns once it has handled its view id; other ids do nothing.
        if (v.getId() == R.id.go_contract) {
            WebActivity.launch(requireContext(), "https://www.app.example/purchaseProtocol");
            return;
        }
        if (v.getId() == R.id.submit) {
            viewModel.createOrder(this,submitButton);
            return;
        }
        if (v.getId() == R.id.first_channel) {
            firstChannelIcon.setImageResource(R.drawable.icon_wechat_selected);
            secondChannelIcon.setImageResource(R.drawable.icon_ali_normal);
            // The chosen channel goes into the view model for the order and is also saved in
            // preferences, so onViewCreated restores it the next time the dialog opens.
            viewModel.payType = 1;
            CTMPreference.putInt2("key_pay_channel", 1);
            return;
        }
        if (v.getId() == R.id.second_channel) {
            firstChannelIcon.setImageResource(R.drawable.icon_ali_normal);
            secondChannelIcon.setImageResource(R.drawable.icon_wechat_selected);
            viewModel.payType = 2;
            CTMPreference.putInt2("key_pay_channel", 2);
            return;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_coin, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // coinPrice stays 0 when no arguments were set, which turns off the shortfall tip.
        if (getArguments() != null) {
            coinPrice = getArguments().getInt("key_price_coin");
        }
        balanceText = view.findViewById(R.id.balance);
        tipText = view.findViewById(R.id.tip);
        submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        productContainer = view.findViewById(R.id.product_container);
        firstChannelIcon = view.findViewById(R.id.icon_first_pay_channel);
        secondChannelIcon = view.findViewById(R.id.icon_second_pay_channel);

        view.findViewById(R.id.go_contract).setOnClickListener(this);
        view.findViewById(R.id.first_channel).setOnClickListener(this);
        view.findViewById(R.id.second_channel).setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(CoinFragmentViewModel.class);
        // The saved channel defaults to 1 and is written straight back, so the first opening also
        // stores channel 1. A stored value other than 1 or 2 leaves both icons unchanged.
        int lastPayChannel = CTMPreference.getInt2("key_pay_channel", 1);

        viewModel.payType = lastPayChannel;
        CTMPreference.putInt2("key_pay_channel", lastPayChannel);
        if (lastPayChannel == 1) {
            firstChannelIcon.setImageResource(R.drawable.icon_wechat_selected);
            secondChannelIcon.setImageResource(R.drawable.icon_ali_normal);
        } else if (lastPayChannel == 2) {
            firstChannelIcon.setImageResource(R.drawable.icon_ali_normal);
            secondChannelIcon.setImageResource(R.drawable.icon_wechat_selected);
        }
        viewModel.setOwner(this);
        viewModel.getUserInfo();

        // Both observers are tied to the fragment's lifecycle, so they receive values only while
        // it is at least started.
        viewModel.userInfo.observe(this, userInfoModel -> {
            // This runs on every user info update, not only the first, so loadCoinProducts is
            // called again each time.
            balanceText.setText("余额:" + userInfoModel.getUserAccount().getCoin());
            viewModel.loadCoinProducts(coinPrice);
        });

        viewModel.coinProductList.observe(this, coinProductModelList -> {
            // The grid is cleared on each emission. Item width is the container width less two 7dp
            // gaps, divided by 3: 330 px with 7dp at 21 px gives 96 px.
            productContainer.removeAllViews();

            // 每行3个商品，间距7dp
            int itemWidth = (int) ((productContainer.getWidth() - UiUtil.dpToPx(7) * 2.0f) / 3.0f);
            // The loop makes size / 3 + 1 rows: seven products fill rows of 3, 3 and 1.
            for (int i = 0; i <= coinProductModelList.size() / 3; i++) {
                LinearLayout itemContainer = new LinearLayout(requireContext());
                itemContainer.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = i * 3; j < Math.min(i * 3 + 3, coinProductModelList.size()); j++) {
                    CoinProductModel coinProduct = coinProductModelList.get(j);
                    CoinItemView coinItemView = new CoinItemView(requireContext());

                    coinItemView.setWidth(itemWidth);
                    coinItemView.setData(coinProduct);
                    itemContainer.addView(coinItemView);
                    // Margins are set after addView, because the item's layout params exist only
                    // then. Columns 1 and 2 of each row get the gap.
                    if (j % 3 != 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coinItemView.getLayoutParams();
                        layoutParams.leftMargin = (int) UiUtil.dpToPx(7);
                    }
                    // Each rebuild selects list index 0 again and recomputes the tip.
                    if (j == 0) {
                        selectProduct(coinItemView);
                    }
                    coinItemView.setOnClickListener(v -> {
                        selectProduct(coinItemView);
                    });
                }
                productContainer.addView(itemContainer);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
                // Every row gets a 7dp top margin, the first row included.
                layoutParams.topMargin = (int) UiUtil.dpToPx(7);
            }
        });
        // The subscription is added to disposables so it can be disposed together with the
        // fragment's other subscriptions.
        disposables.add(RxBus.getInstance().observeEvents(WXPaySuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wxPaySuccessEvent -> {
                    // observeOn above delivers each event on the main thread before this runs.
                    viewModel.onChargeSuccess(this);
                }));
    }
}
