// Stand-in for Huawei HMS push / AGConnect (com.huawei.hms, com.huawei.agconnect, not served): only the members this app calls.
package com.huawei.agconnect.config;

import android.content.Context;

import com.huawei.agconnect.config.impl.c;

/** The app's agconnect-services.json (from assets), read by path such as "client/app_id". */
public abstract class AGConnectServicesConfig {
    /** The config of this app (obfuscated name of fromContext). */
    public static AGConnectServicesConfig d(Context context) {
        return new c(context);
    }

    public abstract String getString(String path);
}
