// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.douyin;

/** The SDK's global config (sConfig), null until the app sets one. */
public final class DouYinOpenApiFactory {
    public static DouYinOpenConfig sConfig;

    private DouYinOpenApiFactory() {
    }
}
