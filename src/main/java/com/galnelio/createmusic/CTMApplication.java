/*
 * Holds process-wide handles to the running application and starts third-party SDKs in two stages.
 * On every launch, onCreate sets the static instance and context, initialises MMKV and the
 * toaster, reads the channel and pre-initialises UMeng. Only when the stored privacy flag is set
 * does onCreate go on to initSdks. initSdks starts the device-data SDKs (full UMeng, device
 * identifier, ARouter, one-click login and push) at most once per process, so a second call from
 * elsewhere does nothing.
 */
package com.galnelio.createmusic;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galnelio.createmusic.common.mmkv.CommonStore;
import com.galnelio.createmusic.login.OneClickLoginManager;
import com.galnelio.createmusic.push.AppRuntime;
import com.galnelio.createmusic.push.PushReceiver;
import com.galnelio.createmusic.push.core.PushManager;
import com.galnelio.createmusic.utils.AppUtil;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.hjq.toast.Toaster;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: process-wide context for the app's helpers, and the SDK start-up that may only
 * run once the user has agreed to the privacy policy.
 */
public class CTMApplication extends Application {

    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String ONE_CLICK_LOGIN_SECRET = "YOUR_ONE_CLICK_LOGIN_SECRET";

    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static CTMApplication instance;

    /**
     * The same object as instance, typed as Context; getContext and getAppContext both return it.
     */
    public static Context context;

    /** Distribution channel from the UMENG_CHANNEL meta-data. */
    public String channel;

    /**
     * Guards initSdks so the SDKs start at most once per process; nothing resets it.
     */
    private boolean sdksInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        AppRuntime.appContext = this;
        MMKV.initialize(this);
        Toaster.init(this);
        // Read before preInit because both preInit and initSdks pass it to UMeng.
        channel = AppUtil.getChannel(this);
        UMConfigure.preInit(this, UMENG_APPKEY, channel);
        // The privacy dialog calls initSdks() on consent; after an earlier consent it runs here.
        if (CommonStore.INSTANCE.isPrivacyAgree()) {
            initSdks();
        }
    }

    /** SDKs that collect device data, started only after privacy consent. */
    public void initSdks() {
        if (sdksInitialized) {
            return;
        }
        // Set before the SDK calls, so a second call returns at once even if this one threw
        // partway through.
        sdksInitialized = true;
        UMConfigure.init(this, UMENG_APPKEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        DeviceIdentifier.register(this);
        ARouter.init(this);
        OneClickLoginManager.Companion.getInstance().init(this, ONE_CLICK_LOGIN_SECRET);
        // The receiver is registered with PushManager before the proxy is initialised, and the
        // proxy is then given PushManager.getPushReceiver().
        PushManager.getInstance().register(new PushReceiver());
        PushManager.getPushProxy().init(this);
        PushManager.getPushProxy().register(this, PushManager.getPushReceiver());
    }

    public String getChannel() {
        return channel;
    }

    public static CTMApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the same value as getContext.
     */
    public static Context getAppContext() {
        return context;
    }
}
