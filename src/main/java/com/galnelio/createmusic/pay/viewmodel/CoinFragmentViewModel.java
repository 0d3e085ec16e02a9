/*
 * Backs the coin recharge dialog: it loads coin products for a list type, creates a charge order
 * for the chosen product and payment method, and handles the outcome. Callers set selectedProduct
 * and payType before createOrder. loadCoinProducts records listType, and onChargeSuccess later
 * uses it to choose between refreshing user info and closing the dialog. Requests return LiveData
 * observed with the base class's owner, and results are published through coinProductList and
 * userInfo.
 */
package com.galnelio.createmusic.pay.viewmodel;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.PayResult;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.pay.model.AliOrderModel;
import com.galnelio.createmusic.pay.model.CoinProductModel;
import com.galnelio.createmusic.pay.model.WechatOrderModel;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.song.event.BuyCoinSuccessEvent;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.CTMToast;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CoinFragmentViewModel extends BaseViewModel {

    /**
     * Null until the caller picks a product; createOrder does nothing while it is null.
     */
    public CoinProductModel selectedProduct;

    /**
     * 当前选中的充值方式 支付宝1 微信2
     */
    public int payType;

    /**
     * Written by loadCoinProducts; 0 makes onChargeSuccess refresh user info and keep the dialog
     * open, any other value dismisses it.
     */
    public int listType;

    /**
     * Has no value until the first successful load, then holds the products of the most recent
     * list type.
     */
    public final MutableLiveData<List<CoinProductModel>> coinProductList = new MutableLiveData<>();
    public final MutableLiveData<UserInfo2Model> userInfo = new MutableLiveData<>();

    /**
     * Records the list type before requesting, so later charge handling matches this list; only
     * success is handled, and it replaces the whole list.
     */
    public final void loadCoinProducts(int listType) {
        this.listType = listType;
        ApiUtil.getOrderApi()
                .getCoinProductList(listType)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BaseListModel<CoinProductModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<CoinProductModel>> data) {
                        coinProductList.setValue(data.getData().getList());
                    }
                }));
    }

    /**
     * With payType 1 it creates an Alipay order and runs the SDK payment; with 2 it creates a
     * WeChat order and hands it to WeChatShareManager; any other value, or no selected product,
     * does nothing. For Alipay the success path stops the button's loading only after the SDK
     * returns a result.
     */
    public final void createOrder(CoinDialogFragment fragment, CTMSubmitButton button) {
        if (selectedProduct == null) {
            return;
        }
        if (payType == 1) {
            ApiUtil.getOrderApi()
                    .createAliChargeOrder(selectedProduct.getId(), selectedProduct.getCoin())
                    .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AliOrderModel>>() {

                        @Override
                        public void onSuccess(ApiResponse<AliOrderModel> response) {
                            // payV2 blocks until the payment flow ends, so it runs on the io
                            // scheduler; the result map comes back on the main thread, where the
                            // button and toasts are touched.
                            Observable.create((ObservableOnSubscribe<Map<String, String>>) e -> {
                                PayTask aliPay = new PayTask(fragment.requireActivity());
                                Map<String, String> result = aliPay.payV2(response.getData().getOrderStr(), true);
                                e.onNext(result);
                                e.onComplete();
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DisposableObserver<Map<String, String>>() {
                                        @Override
                                        public void onNext(Map<String, String> stringStringMap) {
                                            button.stopLoading();
                                            PayResult result = new PayResult(stringStringMap);
                                            // Only resultStatus "9000" counts as success; every
                                            // other status shows the failure toast.
                                            if (TextUtils.equals(result.resultStatus, "9000")) {
                                                //支付成功
                                                onChargeSuccess(fragment);
                                            } else {
                                                //支付失败
                                                CTMToast.showError("支付失败");
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            CTMToast.showError("支付失败，请重新购买");
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // Runs the base callback's failure handling, then releases the button
                            // so the user can try again.
                            super.onFail(code, msg);
                            button.stopLoading();
                        }
                    }));
        } else if (payType == 2) {
            ApiUtil.getOrderApi()
                    .createWechatChargerOrder(selectedProduct.getProductId(), selectedProduct.getCoin())
                    .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {

                        @Override
                        public void onSuccess(ApiResponse<WechatOrderModel> response) {
                            // The button is released as soon as the order is handed over; this
                            // method never calls onChargeSuccess, so the WeChat payment outcome is
                            // not observed here.
                            WeChatShareManager.getInstance().pay(response.getData());
                            button.stopLoading();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            super.onFail(code, msg);
                            button.stopLoading();
                        }
                    }));
        }
    }

    /**
     * With listType 0 it shows a toast, reloads userInfo and posts BuyCoinSuccessEvent while the
     * dialog stays open; otherwise it dismisses the dialog, allowing state loss so this works even
     * after the state is saved, and posts BuyProductSuccessEvent.
     */
    public final void onChargeSuccess(DialogFragment fragment) {
        if (listType == 0) {
            CTMToast.showSuccess("音符充值成功");
            getUserInfo();
            RxBus.getInstance().post(new BuyCoinSuccessEvent());
        } else {
            fragment.dismissAllowingStateLoss();
            RxBus.getInstance().post(new BuyProductSuccessEvent());
        }
    }

    /**
     * Looks up the session user's id and publishes the reply through userInfo; only success is
     * handled here.
     */
    public final void getUserInfo() {
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().getUserId())
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo2Model> model) {
                        userInfo.setValue(model.getData());
                    }
                }));
    }
}
