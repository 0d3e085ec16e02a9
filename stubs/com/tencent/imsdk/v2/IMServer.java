// Stand-in for the Tencent IM SDK com.tencent.imsdk.v2 (imsdk-plus, not served), backed by a small in-memory IM server: only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-memory IM server: per user, conversations with their messages and unread counts; receive options. */
final class IMServer {
    /**
     * All conversations, messages, unread counts and receive options live only in this one
     * process-wide object, so they are gone when the process ends, unlike the SDK, which keeps
     * them on the IM server and returns them after the next login.
     */
    static final IMServer INSTANCE = new IMServer();

    static final class Conversation {
        final String id;
        final String userID;
        final String groupID;
        String showName;
        String faceUrl;
        int unread;
        final List<V2TIMMessage> messages = new ArrayList<>();

        Conversation(String id, String userID, String groupID) {
            this.id = id;
            this.userID = userID;
            this.groupID = groupID;
        }

        V2TIMConversation snapshot() {
            V2TIMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            return new V2TIMConversation(id, groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    userID, groupID, showName != null ? showName : (userID != null ? userID : groupID), faceUrl, unread, last);
        }

        long lastSeq() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).seq;
        }
    }

    /** user id -> (conversation id -> conversation) */
    private final Map<String, Map<String, Conversation>> users = new HashMap<>();
    private final Map<String, Integer> receiveOpts = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private long seq;

    synchronized long nextSeq() {
        return ++seq;
    }

    synchronized Map<String, Conversation> of(String user) {
        Map<String, Conversation> m = users.get(user);
        if (m == null) users.put(user, m = new HashMap<>());
        return m;
    }

    /** Adds a message to owner's conversation with peer; returns whether the conversation is new. */
    synchronized boolean add(String owner, String peerUserID, String groupID, V2TIMMessage msg, boolean unread) {
        String id = groupID != null ? "group_" + groupID : "c2c_" + peerUserID;
        Map<String, Conversation> convs = of(owner);
        Conversation c = convs.get(id);
        boolean created = c == null;
        if (created) convs.put(id, c = new Conversation(id, groupID != null ? null : peerUserID, groupID));
        c.messages.add(msg);
        if (!msg.self && msg.nickName != null) c.showName = msg.nickName;
        if (!msg.self && msg.faceUrl != null) c.faceUrl = msg.faceUrl;
        if (unread) c.unread++;
        return created;
    }

    synchronized Conversation get(String owner, String id) {
        return of(owner).get(id);
    }

    synchronized List<Conversation> sorted(String owner) {
        List<Conversation> list = new ArrayList<>(of(owner).values());
        list.sort((a, b) -> Long.compare(b.lastSeq(), a.lastSeq()));
        return list;
    }

    synchronized long totalUnread(String owner) {
        long n = 0;
        for (Conversation c : of(owner).values()) n += c.unread;
        return n;
    }

    synchronized void setOpt(String owner, String userID, int opt) {
        // The option is only stored here and read back by getOpt; add never checks it, so a peer
        // set to 1 still has messages delivered and counted as unread, unlike the SDK, where 1
        // stops them arriving.
        receiveOpts.put(owner + "/" + userID, opt);
    }

    synchronized int getOpt(String owner, String userID) {
        Integer v = receiveOpts.get(owner + "/" + userID);
        return v == null ? 0 : v;
    }

    /** Tells the listeners about a changed conversation of the signed-in user (on the main thread). */
    void notifyConversation(String owner, String conversationID, boolean created) {
        Conversation c = get(owner, conversationID);
        if (c == null) return;
        final List<V2TIMConversation> one = new ArrayList<>();
        one.add(c.snapshot());
        final long total = totalUnread(owner);
        V2TIMManager.post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (created) l.onNewConversation(one);
                else l.onConversationChanged(one);
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
