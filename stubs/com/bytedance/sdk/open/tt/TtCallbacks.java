// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.tt;

@SuppressWarnings({"unused"})
public interface TtCallbacks {

    // Marker interface with no methods; implementing it adds no obligations.
    interface TtEmptyCallback {
    }

}
