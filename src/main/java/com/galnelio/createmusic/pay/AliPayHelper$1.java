/*
 * RxJava observer for Alipay payment results. Each emitted result map is wrapped in a PayResult,
 * and its resultStatus is compared with the success code. The completion and error handlers are
 * empty.
 */
package com.galnelio.createmusic.pay;

import android.text.TextUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

class AliPayHelper$1 extends DisposableObserver<Map<String, String>> {

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Map<String, String> map) {
        PayResult payResult = new PayResult(map);
        // 9000 表示支付成功
        TextUtils.equals(payResult.resultStatus, "9000");
    }
}
