// Stand-in for Huawei HMS push / AGConnect (com.huawei.hms, com.huawei.agconnect, not served): only the members this app calls.
package com.huawei.agconnect.config;

import android.content.Context;

import com.huawei.agconnect.config.impl.AGConnectServicesConfigImpl;

/** The app's agconnect-services.json (from assets), read by path such as "client/app_id". */
public abstract class AGConnectServicesConfig {
    /** The config of this app. */
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfigImpl(context);
    }

    public abstract String getString(String path);
}
