package com.bytedance.sdk.open.tt;

@SuppressWarnings({"unused"})
public interface TtCallbacks {

    // Marker interface with no methods; implementing it adds no obligations.
    interface TtEmptyCallback {
    }

}
