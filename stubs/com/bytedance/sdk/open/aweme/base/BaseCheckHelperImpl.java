// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.aweme.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.bytedance.sdk.open.aweme.utils.AppUtil;

import java.security.MessageDigest;

/** Checks on the installed Douyin app: present with the expected signature, and its entry activity's SDK level. */
public abstract class BaseCheckHelperImpl {
    protected final Context context;

    public BaseCheckHelperImpl(Context context) {
        this.context = context;
    }

    public abstract int getAuthRequestApi();

    public abstract String getPackageName();

    public abstract String getSignature();

    public String getRemoteAuthEntryActivity() {
        return "openauthorize.AwemeAuthorizedActivity";
    }

    /** Installed and signed with the expected certificate (MD5, hex). */
    @SuppressWarnings("deprecation")
    public boolean isAppInstalled() {
        if (!AppUtil.isAppInstalled(context, getPackageName())) return false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) return false;
            for (Signature s : info.signatures) {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : md5) hex.append(String.format("%02x", b));
                if (hex.toString().equalsIgnoreCase(getSignature())) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /** The entry activity of the package declares BD_PLATFORM_SDK_VERSION of at least level. */
    public boolean isAppSupportAPI(String packageName, String activity, int level) {
        if (!AppUtil.isAppInstalled(context, packageName)) return false;
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(
                    new ComponentName(packageName, AppUtil.buildComponentClassName(packageName, activity)), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getInt("BD_PLATFORM_SDK_VERSION", -1) >= level;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAppSupportShare() {
        return isAppInstalled() && isAppSupportAPI(getPackageName(), getRemoteAuthEntryActivity(), getAuthRequestApi());
    }
}
