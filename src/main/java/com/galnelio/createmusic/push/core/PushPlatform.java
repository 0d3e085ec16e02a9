/*
 * Chooses the push platform for this device once, when the class first loads, and records it in
 * sConcretePushImpl as a platform name plus an implementation class name for PushManager to
 * instantiate. Also holds the platform name strings and the two push mode values.
 */
package com.galnelio.createmusic.push.core;

import android.text.TextUtils;

import com.galnelio.createmusic.push.AppRuntime;
import com.galnelio.createmusic.push.platform.huawei.HuaweiPushImpl;
import com.galnelio.createmusic.push.platform.oppo.OppoPushImpl;
import com.galnelio.createmusic.push.platform.vivo.VivoPushImpl;
import com.galnelio.createmusic.push.platform.xiaomi.XiaomiPushImpl;
import com.galnelio.createmusic.utils.OSUtils;
import com.heytap.msp.push.HeytapPushManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public final class PushPlatform {

    public final static String UMENG = "umeng";

    public final static String XIAOMI = "xiaomi";

    public final static String HUAWEI = "huawei";

    public final static String OPPO = "oppo";

    public final static String VIVO = "vivo";

    public final static String HONOR = "honor";

    /**
     * 通知模式，直接显示消息通知
     */
    public final static int NOTIFICATION = 0;

    /**
     * 透传模式，消息通过{@link DefaultPushReceiver}的回调交给应用处理
     */
    public final static int PASS_THROUGH = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {

    }


    /**
     * After the static block runs, this list holds exactly one entry.
     */
    final static List<PushPlatformInfo> sConcretePushImpl = new ArrayList<>();

    static {
        // just load the first supported push platform
        if (checkPlatform(HUAWEI)) {
            sConcretePushImpl.add(new PushPlatformInfo(HUAWEI, HuaweiPushImpl.class.getName()));
        } else if (checkPlatform(VIVO)) {
            sConcretePushImpl.add(new PushPlatformInfo(VIVO, VivoPushImpl.class.getName()));
        } else if (checkPlatform(OPPO)) {
            sConcretePushImpl.add(new PushPlatformInfo(OPPO, OppoPushImpl.class.getName()));
        } else {
            sConcretePushImpl.add(new PushPlatformInfo(XIAOMI, XiaomiPushImpl.class.getName()));
        }
    }

    public static boolean checkPlatform(String platform) {
        // Unknown names, as well as xiaomi and umeng, reach the default branch and return true.
        switch (platform) {
            case HUAWEI:
                // Huawei needs both a manufacturer match and a non-empty ro.build.version.emui
                // system property; Honor likewise needs ro.build.version.magic.
                if (!DeviceManufacturerUtil.isHuaweiDevice() || TextUtils.isEmpty(
                        OSUtils.getSystemProperty("ro.build.version.emui"))) {
                    return false;
                }
                break;
            case HONOR:
                if (!DeviceManufacturerUtil.isHonorDevice() || TextUtils.isEmpty(
                        OSUtils.getSystemProperty("ro.build.version.magic"))) {
                    return false;
                }
                break;
            case OPPO:
                // OPPO also asks the Heytap SDK whether push is supported, using
                // AppRuntime.appContext as it stands at call time, which for the static block is
                // class-load time.
                if (!DeviceManufacturerUtil.isOppoDevice() || !HeytapPushManager.isSupportPush(AppRuntime.appContext)) {
                    return false;
                }
                break;
            case VIVO:
                // vivo is decided by the manufacturer match alone.
                return DeviceManufacturerUtil.isVivoDevice();
            default:
                break;
        }

        return true;
    }

    /**
     * The package-private fields are read by PushManager when it instantiates the implementation.
     */
    public static class PushPlatformInfo {
        final String pushPlatformName;

        final String pushClassName;

        public PushPlatformInfo(String pushPlatformName, String pushClassName) {
            this.pushPlatformName = pushPlatformName;
            this.pushClassName = pushClassName;
        }

        @Override
        public String toString() {
            return "PushPlatformInfo{" +
                    "pushPlatformName='" + pushPlatformName + '\'' +
                    ", pushClassName='" + pushClassName + '\'' +
                    '}';
        }
    }
}
