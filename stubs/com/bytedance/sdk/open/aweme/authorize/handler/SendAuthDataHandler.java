// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.authorize.handler;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Type 1 is a authorisation request, type 2 its response; anything else is not handled. */
public class SendAuthDataHandler implements IDataHandler {
    @Override
    public boolean handle(int type, Bundle bundle, IApiEventHandler handler) {
        if (bundle == null || handler == null) return false;
        if (type == 1) {
            BaseReq req = new BaseReq();
            req.fromBundle(bundle);
            handler.onReq(req);
            return true;
        }
        if (type == 2) {
            BaseResp resp = new BaseResp();
            resp.fromBundle(bundle);
            handler.onResp(resp);
            return true;
        }
        return false;
    }
}
