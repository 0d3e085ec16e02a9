/*
 * Observable source that starts an Alipay SDK PayTask.payV2 call when an observer subscribes.
 */
package com.galnelio.createmusic.pay;

import com.alipay.sdk.app.PayTask;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

class AliPayHelper$2 implements ObservableOnSubscribe<Map<String, String>> {

    @Override
    public final void subscribe(ObservableEmitter<Map<String, String>> emitter) {
        new PayTask(null).payV2(null, true);
    }
}
