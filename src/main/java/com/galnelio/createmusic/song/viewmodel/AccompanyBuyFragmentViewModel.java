/*
 * Loads an accompaniment product and the current user's info and submits purchases, publishing
 * each result into LiveData for the screen to observe. Every request is observed with the
 * inherited owner, which must be set before any call. When a purchase fails with the
 * insufficient-balance code, the coin top-up dialog opens with the loaded product's price, which
 * ties buyProduct to an earlier loadProduct. Any other failure shows the server message as a
 * toast.
 */
package com.galnelio.createmusic.song.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.pay.model.BuyProductModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.weight.CTMToast;

/**
 * 伴奏购买
 */
public class AccompanyBuyFragmentViewModel extends BaseViewModel {
    /**
     * Filled by loadProduct; buyProduct's failure path also reads it for the top-up amount.
     */
    public MutableLiveData<AccompanyProductModel> productLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> buyResultLiveData = new MutableLiveData<>();
    public MutableLiveData<UserInfo2Model> userInfoLiveData = new MutableLiveData<>();

    public void loadProduct(String productId) {
        ApiUtil.getOrderApi().getAccompanyProduct(productId)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AccompanyProductModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccompanyProductModel> response) {
                        productLiveData.setValue(response.getData());
                    }
                }));
    }

    public void buyProduct(FragmentActivity activity, String productId) {
        ApiUtil.getOrderApi().buyProduct(productId).observe(owner, new BaseObserver<ApiResponse<BuyProductModel>>(new BaseObserverCallBack<ApiResponse<BuyProductModel>>() {
            @Override
            public void onSuccess(ApiResponse<BuyProductModel> response) {
                // Posts the server's result flag, so a request that completes can still post
                // false.
                buyResultLiveData.setValue(response.getData().isResult());
            }

            @Override
            public void onFail(int code, String message) {
                //余额不足时弹出充值
                if (code == 200200) {
                    // Falls back to 0 when no product has loaded yet, for example a buy made
                    // before loadProduct returns.
                    int price = productLiveData.getValue() != null ? productLiveData.getValue().getPrice() : 0;
                    CoinDialogFragment.showWithPrice(activity.getSupportFragmentManager(), price);
                } else {
                    CTMToast.show(message);
                }
            }
        }));
    }

    public void loadUserInfo() {
        // Uses the session's user id at the time of the call, so it fetches whoever is logged in
        // then.
        ApiUtil.getUserApi().getUserInfo(UserSessionManager.getInstance().getUserId())
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo2Model> response) {
                        userInfoLiveData.setValue(response.getData());
                    }
                }));
    }
}
