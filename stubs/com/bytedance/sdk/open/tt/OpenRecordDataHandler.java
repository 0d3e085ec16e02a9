// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

/**
 * 处理抖音录制功能的请求与响应
 */

public class OpenRecordDataHandler implements IDataHandler {

    /**
     * Builds a record request for type 7 or a response for type 8 and passes it to the handler
     * only when checkArgs passes. Any other type, or failed validation, returns false without
     * calling the handler.
     */
    @Override
    public final boolean handle(int type, Bundle bundleExtras,
                     IApiEventHandler handler) {
        switch (type) {
            case 7:
                OpenRecord.Request sendVideoReq =
                        new OpenRecord.Request(bundleExtras);
                if (sendVideoReq.checkArgs()) {
                    handler.onReq(sendVideoReq);
                    return true;
                } else {
                    return false;
                }
            case 8:
                OpenRecord.Response openRecordResp = new OpenRecord.Response(bundleExtras);
                if (openRecordResp.checkArgs()) {
                    handler.onResp(openRecordResp);
                    return true;
                } else {
                    return false;
                }

            default:
                return false;
        }
    }
}
