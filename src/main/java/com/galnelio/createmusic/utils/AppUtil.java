/*
 * Collects app-level helpers: a comparison of a version string against the fixed 0.92.9, clipboard
 * copy, the channel meta-data value, install-time checks and a process restart. The flags at the
 * end build on the install checks or on a stored preference.
 */
package com.galnelio.createmusic.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galnelio.createmusic.CTMApplication;

public class AppUtil {

    /**
     * Compares the numeric dot-separated parts of appVersion with 0.92.9 from the left and returns
     * 1, 0 or -1; e.g. "0.93" gives 1 at the second part. A null argument throws at equals, and a
     * non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String appVersion) {
        if (appVersion.equals("0.92.9")) {
            return 0;
        }
        String[] versionParts = appVersion.split("\\.");
        String[] thisVersionParts = "0.92.9".split("\\.");
        int minLength = Math.min(versionParts.length, thisVersionParts.length);
        int result = 0;
        for (int i = 0; i < minLength; i++) {
            result = Integer.parseInt(versionParts[i]) - Integer.parseInt(thisVersionParts[i]);
            if (result != 0) {
                break;
            }
        }
        if (result == 0) {
            for (int i = minLength; i < versionParts.length; i++) {
                if (Integer.parseInt(versionParts[i]) > 0) {
                    return 1;
                }
            }
            for (int i = minLength; i < thisVersionParts.length; i++) {
                if (Integer.parseInt(thisVersionParts[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return result > 0 ? 1 : -1;
        }
    }
    public static boolean copyToClipboard(Context context, String content) {
        ClipboardManager clipboard;
        try {
            clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label",content));
        }catch (Exception e){
            return false;
        }
        return true;
    }


    public static String getChannel(CTMApplication mContext) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Returns the UMENG_CHANNEL meta-data value, which is null when the key is absent; ""
            // comes back only when the package lookup fails.
            if (null != appInfo) {
                String msg = appInfo.metaData.getString("UMENG_CHANNEL");
                return msg;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static long getFirstInstallTime(CTMApplication mContext) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 0 stands for an unknown install time; isInstalledOverOneDay then treats the app as
        // installed long ago.
        return packageInfo == null ? 0L : packageInfo.firstInstallTime;
    }

    public static boolean isInstalledOverOneDay(CTMApplication mContext) {
        // 86,400,000 ms is one day and fits in an int.
        return System.currentTimeMillis() -  getFirstInstallTime(mContext) > 1000 * 60 * 60 * 24;
    }

    /**
     * 判断当前应用是否是首次安装启动.
     */
    public static boolean isFirstInstall(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // never happen
        }
        if (packageInfo != null) {
            // 首次安装
            return packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
        }
        // Without package info the app counts as freshly installed.
        return true;
    }

    public static void restartApp() {
        Context context = CTMApplication.instance;
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        // The restart intent clears the task and starts the launcher activity anew; it must be
        // started before exit(0) ends the process.
        intent = Intent.makeRestartActivityTask(intent.getComponent());
        context.startActivity(intent);
        Runtime.getRuntime().exit(0);
    }

    /** True until the new-user seek on the work detail screen has run once. */
    public static boolean isNewUser() {
        return CTMPreference.getBoolean("key_is_new_user1", true);
    }

    /** Users past their first day skip the beginner flow. */
    public static boolean isSkipBeginner(Context context) {
        // The context argument is not used; the application instance is.
        return isInstalledOverOneDay(CTMApplication.instance);
    }

    /** On the first install the AI-music page opens on its theme tab. */
    public static boolean isThemeTabDefault(Context context) {
        return isFirstInstall(context);
    }
}
