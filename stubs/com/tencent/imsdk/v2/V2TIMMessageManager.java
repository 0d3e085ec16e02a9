// Stand-in for the Tencent IM SDK com.tencent.imsdk.v2 (imsdk-plus, not served), backed by a small in-memory IM server: only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Creates, sends and stores messages. A sent C2C message is kept in the sender's conversation and delivered
 * to the receiver's (unread there); receiveC2CMessage (stand-in only) lets a test or demo make another user
 * send a message to the signed-in user, which fires onRecvNewMessage and the conversation listeners.
 */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !IMServer.INSTANCE.msgListeners.contains(listener)) IMServer.INSTANCE.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.INSTANCE.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data, description, extension));
    }

    public String sendMessage(final V2TIMMessage message, final String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        final String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.notLoggedIn(callback);
            return null;
        }
        boolean group = groupID != null && !groupID.isEmpty();
        message.msgID = UUID.randomUUID().toString();
        message.sender = me;
        message.userID = group ? null : receiver;
        message.groupID = group ? groupID : null;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.seq = IMServer.INSTANCE.nextSeq();
        message.self = true;
        message.offlinePushInfo = offlinePushInfo;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        // With onlineUserOnly the message is stored nowhere and reaches nobody, yet the callback
        // still reports success; the SDK still delivers such a message to a receiver who is
        // online, only without keeping it.
        if (!onlineUserOnly) {
            boolean created = IMServer.INSTANCE.add(me, receiver, message.groupID, message, false);
            IMServer.INSTANCE.notifyConversation(me, group ? "group_" + groupID : "c2c_" + receiver, created);
            // A group message is stored only in the sender's conversation and reaches no one else,
            // unlike the SDK, which delivers it to the group's members.
            if (!group && !me.equals(receiver)) IMServer.INSTANCE.add(receiver, me, null, message.copyForPeer(me), true);
        }
        V2TIMManager.post(() -> {
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
        });
        return message.msgID;
    }

    /** Stand-in only: user senderID sends message to the signed-in user. */
    public void receiveC2CMessage(String senderID, String senderNickName, String senderFaceUrl, V2TIMMessage message) {
        final String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) return;
        message.msgID = UUID.randomUUID().toString();
        message.sender = senderID;
        message.nickName = senderNickName;
        message.faceUrl = senderFaceUrl;
        message.userID = senderID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.seq = IMServer.INSTANCE.nextSeq();
        message.self = false;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        boolean created = IMServer.INSTANCE.add(me, senderID, null, message, true);
        final V2TIMMessage delivered = message;
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : IMServer.INSTANCE.msgListeners) l.onRecvNewMessage(delivered);
        });
        IMServer.INSTANCE.notifyConversation(me, "c2c_" + senderID, created);
    }

    /** Up to count messages with userID, newest first, older than lastMsg when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.notLoggedIn(callback);
            return;
        }
        final List<V2TIMMessage> result = new ArrayList<>();
        synchronized (IMServer.INSTANCE) {
            IMServer.Conversation c = IMServer.INSTANCE.get(me, "c2c_" + userID);
            if (c != null) {
                for (int i = c.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    V2TIMMessage m = c.messages.get(i);
                    if (lastMsg == null || m.seq < lastMsg.seq) result.add(m);
                }
            }
        }
        V2TIMManager.post(() -> { if (callback != null) callback.onSuccess(result); });
    }

    public void markC2CMessageAsRead(String userID, final V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.notLoggedIn(callback);
            return;
        }
        IMServer.Conversation c;
        synchronized (IMServer.INSTANCE) {
            c = IMServer.INSTANCE.get(me, "c2c_" + userID);
            if (c != null) c.unread = 0;
        }
        if (c != null) IMServer.INSTANCE.notifyConversation(me, c.id, false);
        V2TIMManager.post(() -> { if (callback != null) callback.onSuccess(); });
    }

    /** opt: 0 receive normally, 1 do not receive, 2 receive without notification. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, final V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.notLoggedIn(callback);
            return;
        }
        for (String id : userIDList) IMServer.INSTANCE.setOpt(me, id, opt);
        V2TIMManager.post(() -> { if (callback != null) callback.onSuccess(); });
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList,
                                        final V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.notLoggedIn(callback);
            return;
        }
        final List<V2TIMReceiveMessageOptInfo> result = new ArrayList<>();
        for (String id : userIDList) result.add(new V2TIMReceiveMessageOptInfo(id, IMServer.INSTANCE.getOpt(me, id)));
        V2TIMManager.post(() -> { if (callback != null) callback.onSuccess(result); });
    }
}
