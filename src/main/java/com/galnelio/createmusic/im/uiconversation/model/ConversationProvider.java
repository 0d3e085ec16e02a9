/*
 * Pages through the IM SDK's conversation list and turns each SDK conversation into a
 * ConversationInfo for the chat UI. Each successful load stores the SDK's next sequence and
 * finished flag on the instance. loadMoreConversation uses those two fields to go on from where
 * the last load stopped, so they are the only state, shared by every call on one provider. Errors
 * reach the caller with this module's name and the user-facing text from ErrorMessageConverter.
 */
package com.galnelio.createmusic.im.uiconversation.model;

import com.galnelio.createmusic.im.uichat.util.ChatMessageParser;
import com.galnelio.createmusic.im.uiconversation.bean.ConversationInfo;
import com.galnelio.createmusic.im.uicore.component.interfaces.IUIKitCallback;
import com.galnelio.createmusic.im.uicore.util.ErrorMessageConverter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/** Loads the conversation list through the IM SDK. */
public class ConversationProvider {
    private static final String MODULE = "ConversationProvider";

    /**
     * Starts at 0 and not finished, so a loadMoreConversation before any load asks the SDK for the
     * newest page.
     */
    private long nextSeq = 0;
    private boolean isFinished = false;

    /** Loads count conversations starting at nextSeq (0 for the newest). */
    public void loadConversation(long startSeq, int count, IUIKitCallback<List<ConversationInfo>> callback) {
        V2TIMManager.getConversationManager().getConversationList(startSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // Both fields are stored before the callback runs, so a loadMoreConversation
                // issued from inside onSuccess already continues from the new position.
                nextSeq = result.getNextSeq();
                isFinished = result.isFinished();
                callback.onSuccess(convert(result.getConversationList()));
            }

            @Override
            public void onError(int code, String desc) {
                // The error path leaves nextSeq and isFinished unchanged, so calling
                // loadMoreConversation again asks for the same page.
                callback.onError(code, MODULE, ErrorMessageConverter.convertError(code, desc));
            }
        });
    }

    /** The next page after the last load. */
    public void loadMoreConversation(int count, IUIKitCallback<List<ConversationInfo>> callback) {
        // Once the SDK has reported the end, this answers at once with an empty list and makes no
        // SDK call.
        if (isFinished) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        loadConversation(nextSeq, count, callback);
    }

    public boolean isLoadFinished() {
        return isFinished;
    }

    /**
     * A null list gives an empty result; otherwise there is one ConversationInfo per conversation,
     * in the SDK's order.
     */
    public static List<ConversationInfo> convert(List<V2TIMConversation> conversations) {
        List<ConversationInfo> list = new ArrayList<>();
        if (conversations == null) {
            return list;
        }
        for (V2TIMConversation conversation : conversations) {
            ConversationInfo info = new ConversationInfo();
            boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
            info.setConversationId(conversation.getConversationID());
            info.setGroup(isGroup);
            // The id is the group id for group conversations and the user id otherwise, so the id
            // always names the other side of the conversation.
            info.setId(isGroup ? conversation.getGroupID() : conversation.getUserID());
            info.setShowName(conversation.getShowName());
            info.setIconPath(conversation.getFaceUrl());
            info.setUnRead(conversation.getUnreadCount());
            // Without a last message, the message and time fields keep ConversationInfo's
            // defaults.
            if (conversation.getLastMessage() != null) {
                info.setLastMessage(ChatMessageParser.parseMessage(conversation.getLastMessage()));
                info.setLastMessageTime(conversation.getLastMessage().getTimestamp());
            }
            list.add(info);
        }
        return list;
    }
}
