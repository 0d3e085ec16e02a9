// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.douyin;

/** The app's Douyin client key (a). */
public class DouYinOpenConfig {
    public final String a;

    public DouYinOpenConfig(String clientKey) {
        this.a = clientKey;
    }
}
