/*
 * Drives the membership purchase screen: it loads products into productList, loads the current
 * user into userInfo, turns off Alipay auto-renewal, and orders selectedProduct through Alipay or
 * WeChat Pay. Each request returns LiveData observed against owner, and BaseObserver hands the
 * response to a callback that publishes into these LiveData fields. Callers must set
 * selectedProduct and payType before calling payMemberOrder. Only the Alipay path reports the
 * payment result back, through paySuccess; the WeChat path just passes the order to
 * WeChatShareManager.
 */
package com.galnelio.createmusic.personal.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.personal.model.MemberProductModel;
import com.galnelio.createmusic.pay.PayResult;
import com.galnelio.createmusic.pay.model.AliOrderModel;
import com.galnelio.createmusic.pay.model.WechatOrderModel;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.CTMToast;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VipViewModel extends BaseViewModel {
    /**
     * Read only by payMemberOrder; when ObjectUtils.isEmpty reports it empty, no order is created.
     */
    public MemberProductModel selectedProduct;
    public final MutableLiveData productList = new MutableLiveData();
    public final MutableLiveData userInfo = new MutableLiveData();
    /**
     * Any value other than 1 or 2 makes payMemberOrder return without a request.
     */
    public int payType;
    /**
     * Holds the flag from the latest refreshUserInfo call, set before that call's request
     * finishes.
     */
    public boolean autoRenew;
    /**
     * Set to true only when Alipay returns resultStatus "9000"; failures show a toast instead.
     */
    public final MutableLiveData paySuccess = new MutableLiveData();

    /**
     * On success it shows a toast and reloads the user so userInfo reflects the change; failures
     * get BaseObserver's default handling only.
     */
    public final void closeAliAutoRenew() {
        ApiUtil.getOrderApi().closeAliSing().observe(this.owner, new BaseObserver<>(new BaseObserverCallBack() {
            @Override
            public void onSuccess(Object obj) {
                CTMToast.showSuccessToast("成功关闭自动续费");
                VipViewModel.this.refreshUserInfo(true);
            }
        }));
    }

    public final void loadMemberProducts() {
        ApiUtil.getOrderApi().getMemberProductList().observe(this.owner, new BaseObserver<>(new BaseObserverCallBack() {
            @Override
            public void onSuccess(Object obj) {
                ApiResponse apiResponse = (ApiResponse) obj;
                // The response data is cast to BaseListModel, and only its list is published.
                VipViewModel.this.productList.setValue(((BaseListModel) apiResponse.getData()).getList());
            }
        }));
    }

    // payType 1 is Alipay, 2 is WeChat Pay
    public final void payMemberOrder(final Activity activity, final CTMSubmitButton button) {
        // payType 1 falls through to the Alipay code below; 2 takes the WeChat branch; anything
        // else returns at once.
        int i = this.payType;
        if (i != 1) {
            if (i == 2 && !ObjectUtils.isEmpty(this.selectedProduct)) {
                ApiUtil.getOrderApi().createWeChatMemberOrder(this.selectedProduct.getId()).observe(this.owner, new BaseObserver<>(new BaseObserverCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // The button is stopped on failure too, so it does not stay in its loading
                        // state.
                        button.stopLoading();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        ApiResponse apiResponse = (ApiResponse) obj;
                        // The server-built order goes to WeChatShareManager; the button stops
                        // right after that hand-off, not when the payment finishes.
                        WeChatShareManager.getInstance().pay((WechatOrderModel) apiResponse.getData());
                        button.stopLoading();
                    }
                }));
                return;
            }
            return;
        }
        // Shown only when the Alipay call itself errors, not when it returns a non-success status.
        String str = "支付失败，请重新购买";
        // With no product, nothing is requested and the button is not touched.
        if (!ObjectUtils.isEmpty(this.selectedProduct)) {
            ApiUtil.getOrderApi().createAliMemberOrder(this.selectedProduct.getId()).observe(this.owner, new BaseObserver<>(new BaseObserverCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    button.stopLoading();
                }

                @Override
                public void onSuccess(Object obj) {
                    final ApiResponse apiResponse = (ApiResponse) obj;
                    // The Alipay SDK call blocks, so it runs off the main thread
                    new ObservableCreate<>(new ObservableOnSubscribe<Map<String, String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, String>> observableEmitter) {
                            // Emits the single result map from payV2 and then completes, so onNext
                            // runs at most once per order.
                            observableEmitter.onNext(new PayTask(activity).payV2(((AliOrderModel) apiResponse.getData()).getOrderStr(), true));
                            observableEmitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Map<String, String>>() {
                        @Override
                        public void onNext(Map<String, String> map) {
                            button.stopLoading();
                            // PayResult reads resultStatus from the map; for example, "9000" sets
                            // paySuccess, and any other code shows a failure toast.
                            if (TextUtils.equals(new PayResult(map).resultStatus, "9000")) {
                                VipViewModel.this.paySuccess.setValue(true);
                            } else {
                                CTMToast.showOtherStyledToast("支付失败");
                            }
                        }

                        @Override
                        public void onError(Throwable th) {
                            // Reached if payV2 or the order cast throws inside subscribe.
                            button.stopLoading();
                            CTMToast.showOtherStyledToast(str);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }));
        }
    }

    public final void refreshUserInfo(boolean autoRenew) {
        this.autoRenew = autoRenew;
        // autoRenew is stored before this request, so it is set even if the request fails.
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi()).observe(this.owner, new BaseObserver<>(new BaseObserverCallBack() {
            @Override
            public void onSuccess(Object obj) {
                ApiResponse apiResponse = (ApiResponse) obj;
                VipViewModel.this.userInfo.setValue((UserInfo2Model) apiResponse.getData());
            }
        }));
    }
}
