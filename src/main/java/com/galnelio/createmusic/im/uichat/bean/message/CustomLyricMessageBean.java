/*
 * Wraps a custom chat message carrying a lyric work as JSON, with the same decode-then-display
 * order as the other custom beans here. onProcessMessage fills the parsed object and the extra
 * text, and onGetDisplayString and the getter read what it stored.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import android.text.TextUtils;

import com.galnelio.createmusic.im.uichat.bean.CustomLyricMessage;
import com.galnelio.createmusic.im.uichat.bean.message.reply.CustomWorkQuoteBean;
import com.galnelio.createmusic.im.uichat.bean.message.reply.TUIReplyQuoteBean;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomLyricMessageBean extends TUIMessageBean {
    private CustomLyricMessage lyricMessage;

    public CustomLyricMessage getLyricMessage() {
        return lyricMessage;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomWorkQuoteBean.class;
    }

    @Override
    public String onGetDisplayString() {
        return "[词作品]"+lyricMessage.getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonStr =  new String(data);
        if(!TextUtils.isEmpty(jsonStr)){
            // Gson maps the JSON onto CustomLyricMessage, and the title it yields is used for both
            // the extra text and the display string.
            lyricMessage = GsonUtil.getGson().fromJson(jsonStr,CustomLyricMessage.class);
            setExtra("[词作品]" + lyricMessage.getTitle());
        }
    }
}
