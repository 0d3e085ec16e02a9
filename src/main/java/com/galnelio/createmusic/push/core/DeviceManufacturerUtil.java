package com.galnelio.createmusic.push.core;

import android.os.Build;

/**
 * Tells which maker built the device by comparing Build.MANUFACTURER with a fixed name per brand
 * while ignoring case, so the mixed casing of the constants has no effect: a manufacturer string
 * of XIAOMI still matches the Xiaomi constant. The comparison needs the whole string to match, so
 * a longer brand string returns false.
 */
public class DeviceManufacturerUtil {

    private static final String XIAOMI_DEVICE = "Xiaomi";
    private static final String HUAWEI_DEVICE = "huawei";
    private static final String HONOR_DEVICE = "honor";
    private static final String OPPO_DEVICE = "OPPO";
    private static final String VIVO_DEVICE = "vivo";
    private static final String ONE_PLUS_DEVICE = "OnePlus";

    public static boolean isHuaweiDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase(HUAWEI_DEVICE);
    }

    public static boolean isHonorDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase(HONOR_DEVICE);
    }

    public static boolean isXiaomiDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase(XIAOMI_DEVICE);
    }

    public static boolean isOppoDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase(OPPO_DEVICE);
    }

    public static boolean isVivoDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase(VIVO_DEVICE);
    }

    public static boolean isOnePlusDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase(ONE_PLUS_DEVICE);
    }
}
