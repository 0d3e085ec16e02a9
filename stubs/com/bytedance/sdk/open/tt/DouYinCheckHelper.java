// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.tt;

import android.content.Context;

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl;

/**
 * 抖音 检查
 */

public class DouYinCheckHelper extends BaseCheckHelperImpl {

    public DouYinCheckHelper(Context context) {
        super(context);
    }

    /**
     * Fixed API level 1 that this helper reports for auth requests.
     */
    @Override
    public final int getAuthRequestApi() {
        return 1;
    }

    @Override
    public final String getPackageName() {
        return "com.ss.android.ugc.aweme";
    }

    @Override
    public final String getSignature() {
        // The expected signature of the target package, kept together with the package name above.
        return "aea615ab910015038f73c47e45d21466";
    }
}
