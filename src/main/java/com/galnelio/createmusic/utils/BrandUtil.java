package com.galnelio.createmusic.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device brand checks. The first supported brand (Huawei/Honor) and the second (vivo) have
 * their own in-ear monitoring kits.
 */
public class BrandUtil {

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static boolean isFirstSupportedBrand() {
        String m = manufacturer();
        return m.contains("huawei") || m.contains("honor");
    }

    public static boolean isSecondSupportedBrand() {
        return manufacturer().contains("vivo");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(OSUtils.getSystemProperty("ro.miui.ui.version.name"));
    }
}
