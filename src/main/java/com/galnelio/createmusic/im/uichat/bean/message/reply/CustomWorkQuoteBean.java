/*
 * Starts from the default quote and then replaces its abstract with the quoted message's extra.
 */
package com.galnelio.createmusic.im.uichat.bean.message.reply;

import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean;

/** Quote of a shared work, song, lyric, accompaniment or page: its "[type]title" text. */
public class CustomWorkQuoteBean extends TUIReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        super.onProcessReplyQuoteBean(messageBean);
        if (messageBean.getExtra() != null) {
            // A null extra keeps the display string that the superclass call already set.
            defaultAbstract = messageBean.getExtra();
        }
    }
}
