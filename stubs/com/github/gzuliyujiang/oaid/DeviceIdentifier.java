// Stand-in for Android_CN_OAID com.github.gzuliyujiang.oaid (not served): only the members this app calls.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

/**
 * Device identifiers. No vendor OAID service is reachable here, so the OAID is empty;
 * the device id is Settings.Secure.ANDROID_ID. b: a device id (its name in the library is not known).
 */
public final class DeviceIdentifier {
    private static volatile String oaid;

    private DeviceIdentifier() {
    }

    /** Would start the asynchronous OAID lookup; with no provider the OAID stays empty. */
    public static void register(Application application) {
        if (oaid == null) oaid = "";
    }

    public static String b(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOAID(Context context) {
        return oaid == null ? "" : oaid;
    }
}
