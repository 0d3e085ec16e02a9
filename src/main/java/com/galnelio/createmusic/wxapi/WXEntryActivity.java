/*
 * Receives WeChat SDK callbacks. The launching intent and each new intent are handed to the
 * IWXAPI, which calls onReq or onResp on this activity. A request that shows a message from WeChat
 * is routed through SchemeRouter using its messageExt, and any response closes the activity.
 */
package com.galnelio.createmusic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnelio.createmusic.utils.scheme.SchemeRouter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        Intent intent = getIntent();
        api.handleIntent(intent, this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent is not updated here, so it still returns the intent that started the activity.
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
        // 4: message shown from WeChat
        if (req.getType() == 4 && req instanceof ShowMessageFromWX.Req) {
            /*
             *使用路由跳转
             */
            SchemeRouter.route(this, ((ShowMessageFromWX.Req) req).message.messageExt);
            // Other request types leave the activity open.
            finish();
        }
    }

    @Override
    public final void onResp(BaseResp resp) {
        finish();
    }

}
