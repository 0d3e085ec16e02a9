/*
 * Static helpers for chat sign-in and for opening a one-to-one chat screen. login forwards to
 * sendMessage, which signs the current session user in to TUILogin under their chat id; startChat
 * forwards to openChat, which hands a Bundle to TUICore to start TUIC2CChatActivity.
 */
package com.galnelio.createmusic.im.ctmim.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.im.uicore.TUICore;
import com.galnelio.createmusic.im.uicore.TUILogin;
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback;
import com.galnelio.createmusic.utils.ObjectUtils;

public class ChatUtil {
    /**
     * Does nothing when no user is in session; otherwise content goes to TUILogin.login as the
     * argument after the chat id, and callback is handed on with it.
     */
    public static void sendMessage(String content, TUICallback callback) {
        if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
            TUILogin.login(CTMApplication.getInstance(), UserSessionManager.getInstance().getUser().getChatId(), content, callback);
        }
    }

    /**
     * Logs out of chat; both callback results are ignored, so a failed chat logout goes unreported here.
     */
    public static void loginChat() {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public static void login(String userSig, TUICallback callback) {
        sendMessage(userSig, callback);
    }

    public static void startChat(String chatId) {
        openChat(chatId);
    }

    public static void openChat(String chatId) {
        // An empty or null chat id returns here without starting any screen.
        if (TextUtils.isEmpty(chatId))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putInt("chatType", 1);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

}
