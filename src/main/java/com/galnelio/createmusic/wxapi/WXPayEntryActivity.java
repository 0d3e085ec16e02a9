/*
 * Receives WeChat Pay results. The launching intent and each new intent are passed to the IWXAPI,
 * which calls onResp. For a pay response it posts WXPaySuccessEvent on RxBus only when errCode is
 * 0, and it shows a toast for each outcome.
 */
package com.galnelio.createmusic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx_pay_entry);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent that was just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            int errorCode = resp.errCode;
            switch (errorCode) {
                case 0:// 支付成功
                    // Only this branch posts the event, so subscribers receive it only for errCode
                    // 0.
                    RxBus.getInstance().post(new WXPaySuccessEvent());
                    CTMToast.showStyledToast("支付成功");
                    break;

                case -1:// 支付失败
                    CTMToast.showOtherStyledToast("支付失败");
                    break;

                case -2:// 取消支付
                    CTMToast.showOtherStyledToast("取消支付");
                    break;

                default:
                    // Any errCode other than 0, -1 and -2 lands here and shows the generic error
                    // toast.
                    CTMToast.showOtherStyledToast("支付错误");
                    break;
            }

        } else {
            resp.getType();
        }
        // This runs for every response type, so the activity never stays open after onResp.
        finish();
    }

}
