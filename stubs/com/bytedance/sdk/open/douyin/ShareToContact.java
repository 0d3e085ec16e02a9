// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Sharing to a Douyin contact (message types 5 and 6). */
public final class ShareToContact {
    private ShareToContact() {
    }

    public static class Request extends BaseReq {
        @Override
        public int getType() {
            return 5;
        }
    }

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 6;
        }
    }
}
