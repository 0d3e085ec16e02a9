/*
 * Handles the product purchase flow for NfcProductActivity, and the constructor id chooses the
 * stage. Id 0 fills the page from a loaded NfcProductModel. Id 1 sends a created order to WeChat
 * payment. Id 2 handles a failed order. Any other id reacts to a WXPaySuccessEvent by calling
 * OpenMainActivityUtil.openMainOrder with the activity. Every branch returns Unit.INSTANCE.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.model.NfcProductModel;
import com.galnelio.createmusic.databinding.ActivityNfcProductBinding;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.pay.model.WechatOrderModel;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NfcProductResultHandler implements Function1 {
    public final int id;
    public final NfcProductActivity activity;

    public NfcProductResultHandler(NfcProductActivity nfcProductActivity, int i) {
        id = i;
        activity = nfcProductActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                NfcProductActivity nfcProductActivity = activity;
                NfcProductModel nfcProductModel = (NfcProductModel) obj;
                int i = NfcProductActivity.DEFAULT_INDEX;
                // The showcase starts playing as soon as product data arrives. Then the price
                // fills the pay view, and the scenario and after-sale text fill the two text
                // fields.
                nfcProductActivity.getPlayer().play(nfcProductModel.getShowCaseUrl());
                ((ActivityNfcProductBinding) nfcProductActivity.getBinding()).payView.setData(nfcProductModel.getPrice());
                ((ActivityNfcProductBinding) nfcProductActivity.getBinding()).textScenario.setText(nfcProductModel.getScenario());
                ((ActivityNfcProductBinding) nfcProductActivity.getBinding()).textAfterSale.setText(nfcProductModel.getAfterSale());
                return Unit.INSTANCE;
            case 1:
                NfcProductActivity nfcProductActivity2 = activity;
                WechatOrderModel wechatOrderModel = (WechatOrderModel) obj;
                int i2 = NfcProductActivity.DEFAULT_INDEX;
                // The pay button's loading state is cleared once the order is handed to WeChat,
                // not when payment finishes. Success arrives separately as a WXPaySuccessEvent in
                // the last branch.
                WeChatShareManager.getInstance().pay(wechatOrderModel);
                ((ActivityNfcProductBinding) nfcProductActivity2.getBinding()).payView.getBinding().buttonPay.stopLoading();
                return Unit.INSTANCE;
            case 2:
                // The argument is not read; only the failure matters. The loading state is cleared
                // first, so the button can be pressed again, then a toast says the purchase failed
                // and asks to retry.
                NfcProductActivity nfcProductActivity3 = activity;
                int i3 = NfcProductActivity.DEFAULT_INDEX;
                ((ActivityNfcProductBinding) nfcProductActivity3.getBinding()).payView.getBinding().buttonPay.stopLoading();
                CTMToast.showOtherStyledToast("购买失败，请重试");
                return Unit.INSTANCE;
            default:
                NfcProductActivity nfcProductActivity4 = activity;
                WXPaySuccessEvent wXPaySuccessEvent = (WXPaySuccessEvent) obj;
                int i4 = NfcProductActivity.DEFAULT_INDEX;
                OpenMainActivityUtil.openMainOrder(nfcProductActivity4);
                return Unit.INSTANCE;
        }
    }
}
