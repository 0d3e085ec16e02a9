/*
 * Captures the quoted bean and its display string in onProcessReplyQuoteBean. Subclasses call
 * super first and then refine defaultAbstract.
 */
package com.galnelio.createmusic.im.uichat.bean.message.reply;

import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean;

import java.io.Serializable;

/** How a reply shows the message it answers: by default its one-line text. */
public class TUIReplyQuoteBean implements Serializable {
    protected TUIMessageBean messageBean;
    protected String defaultAbstract;

    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Until this runs, both getters return null. The abstract is taken once, so later changes
        // to the bean do not reach it.
        this.messageBean = messageBean;
        this.defaultAbstract = messageBean.onGetDisplayString();
    }

    public TUIMessageBean getMessageBean() {
        return messageBean;
    }

    public String getDefaultAbstract() {
        return defaultAbstract;
    }
}
