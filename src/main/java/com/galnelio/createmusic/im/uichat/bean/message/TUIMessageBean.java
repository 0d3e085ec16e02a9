/*
 * Base of every chat message bean. ChatMessageParser creates a subclass, then setCommonAttribute
 * stores the SDK message and lets the subclass read its payload. The id, sender, face, self flag
 * and time getters read straight from that stored message. extra carries a short text that quote
 * beans can reuse.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import com.galnelio.createmusic.im.uichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * One chat message as the chat UI shows it: wraps the IM message; subclasses parse their payload
 * in onProcessMessage and give the one-line text for conversation lists in onGetDisplayString.
 */
public abstract class TUIMessageBean implements Serializable {
    /**
     * Transient, so a bean restored by Java serialization has no SDK message, and its getters fall
     * back to null, false or 0.
     */
    private transient V2TIMMessage v2TIMMessage;
    private String extra;

    /** Wraps the IM message and lets the subclass read its payload. */
    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        // The field is set before the hook, so onProcessMessage implementations can already use
        // the getters.
        onProcessMessage(v2TIMMessage);
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage != null ? v2TIMMessage.getMsgID() : null;
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public String getSender() {
        return v2TIMMessage != null ? v2TIMMessage.getSender() : null;
    }

    public String getFaceUrl() {
        return v2TIMMessage != null ? v2TIMMessage.getFaceUrl() : null;
    }

    /** Seconds since the epoch. */
    public long getMessageTime() {
        return v2TIMMessage != null ? v2TIMMessage.getTimestamp() : 0;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** How a reply quotes this message. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        // The default quote shows the display string. Subclasses may return another class, such as
        // CustomWorkQuoteBean.
        return TUIReplyQuoteBean.class;
    }

    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);
}
