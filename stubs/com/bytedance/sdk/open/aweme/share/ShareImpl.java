// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.share;

import android.content.Context;

/** Holds what a share needs: the application context and the client key. */
public class ShareImpl {
    public final Context mContext;
    public final String mClientKey;

    public ShareImpl(Context context, String clientKey) {
        this.mContext = context;
        this.mClientKey = clientKey;
    }
}
