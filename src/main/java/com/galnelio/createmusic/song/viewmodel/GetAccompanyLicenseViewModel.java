/*
 * Backs the accompaniment-license purchase screen: each public method sends one API request and,
 * on success, pushes the response data into one of four LiveData fields that the screen observes.
 * Requests are observed with this.owner, so results are delivered only while that owner's
 * lifecycle is active. buyProduct4 depends on currentProduct being set first. A failed purchase
 * with code 200200 opens the coin dialog with the product price, and any other failure shows the
 * server message as a toast.
 */
package com.galnelio.createmusic.song.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.pay.model.BuyProductModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.weight.CTMToast;

import java.util.List;

public class GetAccompanyLicenseViewModel extends BaseViewModel {
    /**
     * Set by the screen before buyProduct4; while it is null, buyProduct4 sends no request.
     */
    public AccompanyProductModel currentProduct;
    /**
     * Holds the list part of the paged response from loadAccompanyProducts, and each successful
     * load replaces it whole.
     */
    public final MutableLiveData<List<AccompanyProductModel>> accompanyProductList = new MutableLiveData<>();

    public final MutableLiveData<UserInfo2Model> userInfo = new MutableLiveData<>();

    public final MutableLiveData<LicenseeUserModel> licenseeInfo = new MutableLiveData<>();

    /**
     * Carries the result flag of a successful buyProduct4 only; failures never set it and are
     * handled in onFail instead.
     */
    public final MutableLiveData<Boolean> buyResult = new MutableLiveData<>();

    /**
     * 获取可购买的产品列表
     */
    public final void loadAccompanyProducts(String productIds, String accompanyId) {
        ApiUtil.getOrderApi().getAccompanyProductList(productIds, accompanyId)
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<AccompanyProductModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<AccompanyProductModel>> response) {
                        // setValue is safe to call here because LiveData delivers observer
                        // callbacks on the main thread.
                        accompanyProductList.setValue(response.getData().getList());
                    }
                }));
    }

    /**
     * 获取授权人信息
     */
    public final void getLicensee() {
        ApiUtil.getUserApi().getLicensee()
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<LicenseeUserModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<LicenseeUserModel> response) {
                        licenseeInfo.setValue(response.getData());
                    }
                }));
    }

    /**
     * 获取用户信息
     */
    public final void getUserInfo() {
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi())
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo2Model> response) {
                        userInfo.setValue(response.getData());
                    }
                }));
    }

    /**
     * 购买
     */
    public final void buyProduct4(FragmentActivity activity) {
        if (currentProduct == null) {
            return;
        }
        ApiUtil.getOrderApi().buyProduct(currentProduct.getId())
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BuyProductModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<BuyProductModel> response) {
                        buyResult.setValue(response.getData().isResult());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only failure code 200200 opens the coin dialog; every other code just
                        // toasts msg.
                        if (code == 200200) {
                            // currentProduct is read again at failure time rather than captured,
                            // so if the screen changed it while the request was pending the dialog
                            // shows the new product's price, or 0 if it is now null.
                            int price = GetAccompanyLicenseViewModel.this.currentProduct != null ? GetAccompanyLicenseViewModel.this.currentProduct.getPrice() : 0;
                            // The activity captured from the buyProduct4 call supplies the
                            // fragment manager that hosts the dialog.
                            CoinDialogFragment.showWithPrice(activity.getSupportFragmentManager(), price);
                        } else {
                            CTMToast.showOtherStyledToast(msg);
                        }
                    }
                }));
    }
}
