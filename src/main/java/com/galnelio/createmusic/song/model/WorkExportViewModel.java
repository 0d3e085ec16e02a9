/*
 * Loads the data behind a work export through API calls and publishes each result to a public
 * LiveData for the UI to observe. Each method fires one request, observed with the inherited
 * owner, and on success sets the matching LiveData. Only buyProduct handles failures itself: a
 * lack of coins opens a coin dialog for the product's price, and any other failure shows the
 * server's message.
 */
package com.galnelio.createmusic.song.model;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.pay.model.BuyProductModel;
import com.galnelio.createmusic.weight.CTMToast;

public class WorkExportViewModel extends BaseViewModel {
    /**
     * These LiveData fields are public, so views observe them directly. Each one changes only when
     * its matching request succeeds.
     */
    public MutableLiveData<AccompanyProductModel> accompanyProductLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> buyProductLiveData = new MutableLiveData<>();
    public MutableLiveData<LicenseeUserModel> licenseeUserLiveData = new MutableLiveData<>();
    public MutableLiveData<UserInfo2Model> userInfoLiveData = new MutableLiveData<>();

    /**
     * The product id is sent to the order API, and the same product's price is reused on failure.
     * The activity is needed only for its fragment manager to show the coin dialog.
     */
    public void buyProduct(FragmentActivity activity, AccompanyProductModel productModel) {
        ApiUtil.getOrderApi().buyProduct(productModel.getId())
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BuyProductModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<BuyProductModel> baseModel) {
                        // Only the boolean result of the purchase is published, and the rest of
                        // BuyProductModel is dropped.
                        buyProductLiveData.setValue(baseModel.getData().isResult());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == 200200) {//金币不足
                            // The dialog gets this product's price, so a wrong price here changes
                            // the amount the dialog is given.
                            CoinDialogFragment.showWithPrice(activity.getSupportFragmentManager(), productModel.getPrice());
                        } else {
                            // Every other failure code shows the server's message as a toast.
                            CTMToast.showOtherStyledToast(msg);
                        }
                    }
                }));
    }

    /**
     * The version string is passed to the request unchanged. No failure handler is overridden
     * here, so nothing is set on accompanyProductLiveData when the call fails.
     */
    public void getAccompanyProduct(String version) {
        ApiUtil.getOrderApi().getAccompanyProduct(version)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AccompanyProductModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccompanyProductModel> baseModel) {
                        accompanyProductLiveData.setValue(baseModel.getData());
                    }
                }));
    }

    /**
     * This updates licenseeUserLiveData only on success and leaves it untouched on failure.
     */
    public void getLicensee() {
        ApiUtil.getUserApi().getLicensee()
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<LicenseeUserModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<LicenseeUserModel> baseModel) {
                        licenseeUserLiveData.setValue(baseModel.getData());
                    }
                }));
    }

    /**
     * The current user's info is fetched through CommonUtils with the user API, and only a success
     * updates userInfoLiveData.
     */
    public void getUserInfo() {
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi())
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo2Model> baseModel) {
                        userInfoLiveData.setValue(baseModel.getData());
                    }
                }));
    }
}
