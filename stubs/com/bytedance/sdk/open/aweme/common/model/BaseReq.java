// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

/** A request passed between the app and Douyin as Bundle extras. */
public class BaseReq {
    public String callerPackage;
    public String callerLocalEntry;
    public Bundle extras;

    public int getType() {
        return 0;
    }

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_aweme_open_sdk_params_type", getType());
        bundle.putBundle("_bytedance_params_extra", extras);
    }

    public void fromBundle(Bundle bundle) {
        callerPackage = bundle.getString("_aweme_open_sdk_params_caller_package");
        callerLocalEntry = bundle.getString("_aweme_open_sdk_params_caller_local_entry");
        extras = bundle.getBundle("_bytedance_params_extra");
    }
}
