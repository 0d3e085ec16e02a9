/*
 * Receives vivo push callbacks and forwards them to PushManager's shared receiver. Each new
 * registration id is also saved in CTMPreference under PREF_VIVO_TOKEN, where
 * VivoPushImpl.onInitResult reads it back.
 */
package com.galnelio.createmusic.push.platform.vivo;

import android.content.Context;

import com.galnelio.createmusic.push.core.PushManager;
import com.galnelio.createmusic.utils.CTMPreference;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {

    public static String PREF_VIVO_TOKEN = "pref_vivo_token";

    @Deprecated
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // The skip content becomes the message payload, reported with type 0.
        String skipContent = msg.getSkipContent();
        PushManager.getPushReceiver().onNotificationMessageClicked(context, "vivo", 0, skipContent);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        PushManager.getPushReceiver().onRegisterSuccess("vivo", regId);
        // Stored after reporting success. VivoPushImpl reads the same static key, so both must use
        // this field.
        CTMPreference.putString(PREF_VIVO_TOKEN, regId);
    }
}
