// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** onResp: a response arrived; onReq: a request arrived. */
public interface IApiEventHandler {
    void onResp(BaseResp resp);

    void onReq(BaseReq req);
}
