/*
 * Wraps the IM SDK's login, logout and status calls for the chat UI. login first stores the
 * application context and initialises the SDK, then logs in. Both login and logout hand their
 * results to an optional TUICallback, with error text from ErrorMessageConverter.
 */
package com.galnelio.createmusic.im.uicore;

import android.content.Context;

import com.galnelio.createmusic.im.uicore.interfaces.TUICallback;
import com.galnelio.createmusic.im.uicore.util.ErrorMessageConverter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * IM sign-in for the chat UI: initialises the IM SDK once, then logs the user in with the
 * signature the server issued.
 */
public class TUILogin {

    /** IM application id; the SDK stand-in accepts any value. */
    public static int sdkAppId = 0;

    /**
     * Holds initSDK's return value, so a failed initialisation is tried again on the next login,
     * while a success skips it from then on.
     */
    private static boolean initialized = false;

    public static void login(Context context, String userId, String userSig, TUICallback callback) {
        // Runs before initSDK so that appContext is already set whenever a non-null context is
        // passed.
        ServiceInitializer.init(context);
        if (!initialized) {
            initialized = V2TIMManager.getInstance().initSDK(ServiceInitializer.appContext, sdkAppId, new V2TIMSDKConfig());
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // A null callback is allowed; the result is then dropped.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    // Unless overridden, the coded form of TUICallback.onError passes only the
                    // message to onError(String).
                    callback.onError(code, ErrorMessageConverter.convertError(code, desc));
                }
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, ErrorMessageConverter.convertError(code, desc));
                }
            }
        });
    }

    public static boolean isLoggedIn() {
        // True only for the SDK's logged-in status; logging in or logged out both give false.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}
