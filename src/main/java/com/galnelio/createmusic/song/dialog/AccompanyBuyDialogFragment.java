/*
 * Bottom sheet for buying an accompaniment product. It reads a product id from its arguments and
 * asks its ViewModel for the product and the user's info. Each LiveData update is pushed into the
 * content, bottom and VIP views. A purchase result closes the sheet and opens
 * AccompanyBuySuccessDialog. RxBus events tie it to other flows: a product-purchase event reloads
 * the user and buys the accompaniment, and a VIP-opened event sets a flag so onResume reloads both
 * user and product once.
 */
package com.galnelio.createmusic.song.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.personal.event.VipOpenSuccessEvent;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.song.view.AccompanyBuyBottomView;
import com.galnelio.createmusic.song.view.AccompanyBuyContentView;
import com.galnelio.createmusic.song.view.AccompanyBuyVipView;
import com.galnelio.createmusic.song.viewmodel.AccompanyBuyFragmentViewModel;
import com.galnelio.createmusic.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AccompanyBuyDialogFragment extends BaseBottomDialogFragment {
    public String productId;
    /**
     * Set by the VIP event and cleared in onResume, so one VIP event causes exactly one reload.
     */
    public boolean needRefresh = false;
    public AccompanyBuyContentView contentView;
    public AccompanyBuyBottomView bottomView;
    public AccompanyBuyVipView vipView;
    public AccompanyBuyFragmentViewModel viewModel;
    /**
     * The latest product delivered by productLiveData. It is null until the first load arrives,
     * and the purchase-result observer ignores results while it is null.
     */
    public AccompanyProductModel product;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_accompany_buy, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh can only become true through a subscription made inside observeData after
        // viewModel is assigned, so viewModel is set whenever this branch runs.
        if (needRefresh) {
            viewModel.loadUserInfo();
            viewModel.loadProduct(productId);
            needRefresh = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(R.id.fl_content);
        // Registered as a lifecycle observer so the content view receives this fragment's
        // lifecycle events.
        getLifecycle().addObserver(contentView);
        vipView = view.findViewById(R.id.view_vip);
        bottomView = view.findViewById(R.id.fl_account);
        bottomView.setActivity(requireActivity());
        // Must run after the three views are looked up, because every observer writes into them.
        observeData();
    }

    public final void observeData() {
        // Without arguments nothing is loaded or observed, and viewModel stays null.
        if (getArguments() == null) {
            return;
        }
        productId = getArguments().getString("key_product_id");
        // A ViewModelProvider scoped to this fragment returns the same ViewModel instance for this
        // fragment across configuration changes.
        viewModel = new ViewModelProvider(this).get(AccompanyBuyFragmentViewModel.class);
        viewModel.setOwner(this);
        // The load starts before observing. LiveData hands its latest value to a new observer once
        // the owner is at least started, so an early result is not lost.
        viewModel.loadProduct(productId);
        viewModel.productLiveData.observe(this, new Observer<AccompanyProductModel>() {
            @Override
            public void onChanged(AccompanyProductModel productModel) {
                product = productModel;
                contentView.setData(productModel);
                bottomView.bindProduct(viewModel, productModel);
                vipView.setAccompanyProduct(productModel);
            }
        });

        viewModel.loadUserInfo();
        viewModel.userInfoLiveData.observe(this, new Observer<UserInfo2Model>() {
            @Override
            public void onChanged(UserInfo2Model userInfo2Model) {
                bottomView.setUserAccountData(userInfo2Model.getUserAccount());
                vipView.setUserInfo(userInfo2Model);
            }
        });

        viewModel.buyResultLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The value emitted by buyResultLiveData is not read; any emission counts once a
                // product is loaded. A result that arrives before that is dropped, because the
                // success dialog needs the product's accompaniment.
                if (product == null) {
                    return;
                }
                // dismissAllowingStateLoss still dismisses after the fragment's state has been
                // saved, a case in which plain dismiss throws.
                dismissAllowingStateLoss();
                AccompanyBuySuccessDialog.showDialog(requireContext()).bindAccompany(product.getAccompany());
            }
        });

        //商品购买成功后刷新用户信息并购买伴奏
        disposables.add(RxBus.getInstance().observeEvents(BuyProductSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyProductSuccessEvent>() {
                    @Override
                    public void accept(BuyProductSuccessEvent buyProductSuccessEvent) throws Exception {
                        viewModel.loadUserInfo();
                        // Buys using the first entry of the accompaniment's product id list, which
                        // requires a product to have been loaded into the product field.
                        viewModel.buyProduct(requireActivity(), product.getAccompany().getProductIds().get(0));
                    }
                }));

        disposables.add(RxBus.getInstance().observeEvents(VipOpenSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VipOpenSuccessEvent>() {
                    @Override
                    public void accept(VipOpenSuccessEvent aBoolean) throws Exception {
                        // Only a flag is set here; the reload waits until the next onResume of
                        // this fragment.
                        needRefresh = true;
                    }
                }));
    }
}
