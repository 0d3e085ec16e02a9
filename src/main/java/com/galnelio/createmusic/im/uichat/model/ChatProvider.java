/*
 * Wraps the IM SDK's message manager for the chat screen. sendMessage routes one built bean to a
 * peer or a group. loadC2CMessageList pages history and turns each SDK message into a bean through
 * ChatMessageParser. markC2CMessageAsRead clears the unread state. Results come back through
 * IUIKitCallback, with SDK errors turned into readable text by ErrorMessageConverter and tagged
 * with MODULE.
 */
package com.galnelio.createmusic.im.uichat.model;

import com.galnelio.createmusic.im.uichat.bean.ChatInfo;
import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean;
import com.galnelio.createmusic.im.uichat.util.ChatMessageParser;
import com.galnelio.createmusic.im.uicore.component.interfaces.IUIKitCallback;
import com.galnelio.createmusic.im.uicore.util.ErrorMessageConverter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/** Sends chat messages and loads a one-to-one chat's history through the IM SDK. */
public class ChatProvider {
    private static final String MODULE = "ChatProvider";

    public void sendMessage(TUIMessageBean message, ChatInfo chatInfo, IUIKitCallback<TUIMessageBean> callback) {
        // Exactly one of the receiver and group arguments is set. Type 2 puts the id in the group
        // slot, and any other type puts it in the receiver slot. Example: type 1 with id u42 sends
        // to receiver u42 with a null group.
        boolean isGroup = chatInfo.getType() == ChatInfo.TYPE_GROUP;
        // Sent with default priority, not limited to online users, and with an empty offline push
        // info.
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(),
                isGroup ? null : chatInfo.getId(), isGroup ? chatInfo.getId() : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, new V2TIMOfflinePushInfo(),
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // A null callback makes the send fire-and-forget. On success, the caller
                        // gets back its own bean, not one parsed from the SDK result.
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, MODULE, ErrorMessageConverter.convertError(code, desc));
                        }
                    }
                });
    }

    /** Up to count messages before lastMessage (null: the newest), oldest first. */
    public void loadC2CMessageList(String userId, int count, TUIMessageBean lastMessage, IUIKitCallback<List<TUIMessageBean>> callback) {
        V2TIMMessage last = lastMessage != null ? lastMessage.getV2TIMMessage() : null;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, count, last, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // A null answer from the SDK yields an empty list, so the callback always receives
                // a list.
                List<TUIMessageBean> beans = new ArrayList<>();
                if (messages != null) {
                    // The SDK lists newest first; the chat shows oldest first
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        // Example: the SDK returns [m3, m2, m1]. The loop walks index 2 down to 0
                        // and produces beans [m1, m2, m3].
                        beans.add(ChatMessageParser.parseMessage(messages.get(i)));
                    }
                }
                callback.onSuccess(beans);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, MODULE, ErrorMessageConverter.convertError(code, desc));
            }
        });
    }

    public void markC2CMessageAsRead(String userId) {
        // Neither outcome reaches the caller, and the method returns before the SDK answers.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
