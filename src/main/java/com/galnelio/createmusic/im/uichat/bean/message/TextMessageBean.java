/*
 * Reads the text element of an SDK message and uses it as both its display string and its extra.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A plain text chat message. */
public class TextMessageBean extends TUIMessageBean {
    private String text;

    public String getText() {
        return text;
    }

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // With no text element, text stays null, and so does the extra set below.
        if (v2TIMMessage.getTextElem() != null) {
            text = v2TIMMessage.getTextElem().getText();
        }
        setExtra(text);
    }
}
