/*
 * Row model for the conversation list. It holds identifiers, the group flag, display name and
 * icon, the unread count, and the last message as a chat bean with its time. All fields go through
 * plain setters with no checks, so the code that builds a row keeps lastMessage and
 * lastMessageTime in step.
 */
package com.galnelio.createmusic.im.uiconversation.bean;

import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean;

import java.io.Serializable;

/** One conversation of the conversation list. */
public class ConversationInfo implements Serializable {
    private String conversationId;
    /** The peer's chat id (one-to-one) or the group id. */
    private String id;
    /**
     * Tells whether id holds a group id or a peer's chat id.
     */
    private boolean isGroup;
    private String showName;
    private String iconPath;
    /**
     * Count of unread messages, 0 until set.
     */
    private int unRead;
    /**
     * Serialized along with the row, but the bean's SDK message is transient, so a serialized copy
     * keeps only the bean's own fields, such as its extra.
     */
    private TUIMessageBean lastMessage;
    /** Seconds since the epoch of the last message. */
    private long lastMessageTime;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public TUIMessageBean getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(TUIMessageBean lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
}
