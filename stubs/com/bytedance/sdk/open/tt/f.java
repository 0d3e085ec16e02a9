// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.tt;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.share.Share;

/** The SDK's obfuscated share client as the app calls it: c is the check helper, b(request) shares. */
public class f extends DouYinOpenApiImpl {
    public final DouYinCheckHelper c;

    public f(Activity activity, String clientKey) {
        super(activity, clientKey);
        this.c = checkHelper;
    }

    public boolean b(Share.Request request) {
        return share(request);
    }
}
