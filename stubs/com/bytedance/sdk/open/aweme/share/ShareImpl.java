// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.share;

import android.content.Context;

/** Holds what a share needs: a the application context, b the client key. */
public class ShareImpl {
    public final Context a;
    public final String b;

    public ShareImpl(Context context, String clientKey) {
        this.a = context;
        this.b = clientKey;
    }
}
