// Stand-in for the MSA OAID SDK com.bun.miitmdid (not served; the real one is native): only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** The MSA service needs its native library and a vendor OAID service, neither present here: certificates are refused and InitSdk answers "device not supported". */
public final class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    private static long globalTimeout = 5000L;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeout) {
        globalTimeout = timeout;
    }

    /** Returns the result code; the listener is not called when the device is not supported. */
    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        // Every argument is ignored and this code comes back on any device; the real SDK answers
        // by device and calls the listener when OAID is supported.
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
