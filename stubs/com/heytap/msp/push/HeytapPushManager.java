// Stand-in for the OPPO/HeyTap push SDK com.heytap.msp.push (not served): only the members this app calls.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

/** HeyTap push needs the HeyTap/ColorOS push service; without it registration reports code -2 (unsupported). */
public final class HeytapPushManager {
    public static final int CODE_UNSUPPORTED = -2;
    private static final String[] SERVICE_PACKAGES = {"com.heytap.mcs", "com.coloros.mcs"};
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isSupportPush(Context context) {
        if (context == null) return false;
        PackageManager pm = context.getPackageManager();
        for (String p : SERVICE_PACKAGES) {
            try {
                pm.getPackageInfo(p, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService cb) {
        if (appContext == null) init(context, false);
        callback = cb;
        getRegister();
    }

    /** Asks again for the register id; the answer goes to the callback given to register. */
    public static void getRegister() {
        final ICallBackResultService cb = callback;
        if (cb == null) return;
        final boolean supported = isSupportPush(appContext);
        // This never yields a register id: it reports -1 even with the push service installed and
        // -2 without it, while the real SDK asks the service and on success reports code 0 with
        // the id.
        MAIN.post(() -> cb.onRegister(supported ? -1 : CODE_UNSUPPORTED, null));
    }

    public static void unRegister() {
        final ICallBackResultService cb = callback;
        if (cb != null) MAIN.post(() -> cb.onUnRegister(0));
    }

    /** The notification permission dialog belongs to the push service, which is absent. */
    public static void requestNotificationPermission() {
    }
}
