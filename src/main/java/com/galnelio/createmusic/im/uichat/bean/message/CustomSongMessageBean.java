/*
 * Wraps a custom chat message whose JSON payload describes a song work. The message is parsed once
 * in onProcessMessage, and the resulting object backs the getter, the tagged display string and
 * the extra text. Those readers depend on that call having run with a non-empty payload.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import android.text.TextUtils;

import com.galnelio.createmusic.im.uichat.bean.CustomSongMessage;
import com.galnelio.createmusic.im.uichat.bean.message.reply.CustomWorkQuoteBean;
import com.galnelio.createmusic.im.uichat.bean.message.reply.TUIReplyQuoteBean;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomSongMessageBean extends TUIMessageBean {
    private CustomSongMessage songMessage;

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomWorkQuoteBean.class;
    }

    public CustomSongMessage getSongMessage() {
        return songMessage;
    }

    @Override
    public String onGetDisplayString() {
        return "[曲作品]"+songMessage.getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String jsonStr =  new String(data);
        if(!TextUtils.isEmpty(jsonStr)){
            songMessage = GsonUtil.getGson().fromJson(jsonStr,CustomSongMessage.class);
            setExtra("[曲作品]" + songMessage.getTitle());
        }
    }
}
