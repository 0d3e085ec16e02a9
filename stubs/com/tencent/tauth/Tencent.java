// Stand-in for the QQ open SDK (com.tencent.tauth / connect / open, not served): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.share.QQShare;

/**
 * The QQ client. Sharing needs the QQ app: without it the listener gets onError (code -6, "QQ not installed");
 * with it, title, summary and link go to QQ as a plain text share.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static boolean permissionGranted;

    private final String appId;
    private final Context context;
    private final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context ctx) {
        try {
            ctx.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!permissionGranted) {
            main.post(() -> listener.onError(new UiError(-1, "privacy permission not granted", null)));
            return;
        }
        if (!isQQInstalled(activity)) {
            main.post(() -> listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed", null)));
            return;
        }
        StringBuilder text = new StringBuilder();
        // Only title, summary and link are read; the image, audio, type and other Bundle keys are
        // ignored, unlike the QQ SDK.
        for (String key : new String[]{QQShare.SHARE_TO_QQ_TITLE, QQShare.SHARE_TO_QQ_SUMMARY, QQShare.SHARE_TO_QQ_TARGET_URL}) {
            String v = params.getString(key);
            if (v != null && !v.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(v);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
            // onComplete fires as soon as QQ opens, before the user sends or cancels, unlike the
            // QQ SDK, which reports the outcome afterwards.
            main.post(() -> listener.onComplete(null));
        } catch (ActivityNotFoundException e) {
            main.post(() -> listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed", e.getMessage())));
        }
    }
}
