// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.douyin.ShareToContact;

public class ShareToContactDataHandler implements IDataHandler {

    /**
     * Handles type 5 as a contact share request and type 6 as its response. Returns true only
     * after the handler has been called with an object that passed checkArgs.
     */
    @Override
    public final boolean handle(int type, Bundle bundleExtras,
                     IApiEventHandler handler) {
        switch (type) {
            case 5:
                ShareToContact.Request sendContactReq = new ShareToContact.Request();
                sendContactReq.fromBundle(bundleExtras);
                // The same bundle is read twice into the same request, so the second read only
                // overwrites what the first one set.
                sendContactReq.fromBundle(bundleExtras);

                if (sendContactReq.checkArgs()) {
                    handler.onReq(sendContactReq);
                    return true;
                } else {
                    return false;
                }
            case 6:
                ShareToContact.Response shareResp =
                        new ShareToContact.Response();
                // A missing key reads as 0 through Bundle.getInt, so an absent error code looks
                // like code 0.
                shareResp.errorCode = bundleExtras.getInt("_aweme_share_contact_params_error_code");
                shareResp.errorMsg = bundleExtras
                        .getString("_aweme_share_contact_params_error_msg");
                shareResp.extras = bundleExtras
                        .getBundle("_aweme_share_contact_params_extra");

                // The state string is read but its value is discarded, so it never reaches the
                // response.
                bundleExtras.getString("_aweme_open_sdk_share_contact_state_key");

                if (shareResp.checkArgs()) {
                    handler.onResp(shareResp);
                    return true;
                } else {
                    return false;
                }

            default:
                return false;
        }
    }
}
