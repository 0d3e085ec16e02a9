// Stand-in for the Tencent IM SDK com.tencent.imsdk.v2 (imsdk-plus, not served), backed by a small in-memory IM server: only the members this app calls.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Sign-in state of the in-memory IM server; callbacks arrive on the main thread like the SDK's. */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    /** Error code of calls made while nobody is signed in. */
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static Handler main;

    private volatile String loginUser;
    private volatile boolean initialized;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        // Succeeds for any non-zero sdkAppID; the context and config are ignored.
        initialized = sdkAppID != 0;
        return initialized;
    }

    /** Signs in; an empty user id or signature is refused. */
    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> { if (callback != null) callback.onError(6017, "invalid userID or userSig"); });
            return;
        }
        // Any non-empty signature signs in at once, with no server check and no need to call
        // initSDK first, unlike the SDK, which verifies the UserSig with its server.
        loginUser = userID;
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void logout(final V2TIMCallback callback) {
        loginUser = null;
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    static void notLoggedIn(final V2TIMCallback cb) {
        post(() -> { if (cb != null) cb.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"); });
    }

    static <T> void notLoggedIn(final V2TIMValueCallback<T> cb) {
        post(() -> { if (cb != null) cb.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"); });
    }
}
