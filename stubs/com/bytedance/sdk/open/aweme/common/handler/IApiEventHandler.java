// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** a: a response arrived; b: a request arrived. */
public interface IApiEventHandler {
    void a(BaseResp resp);

    void b(BaseReq req);
}
