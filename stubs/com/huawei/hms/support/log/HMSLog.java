// Stand-in for Huawei HMS push / AGConnect (com.huawei.hms, com.huawei.agconnect, not served): only the members this app calls.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
