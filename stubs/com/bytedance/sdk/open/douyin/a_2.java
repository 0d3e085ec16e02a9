// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.douyin;

/** The SDK's global config (a), null until the app sets one. */
public final class a_2 {
    public static DouYinOpenConfig a;

    private a_2() {
    }
}
