/*
 * Wraps a custom chat message whose payload is JSON describing an accompaniment. onProcessMessage
 * must run before the getter or onGetDisplayString, since it parses the payload into the field
 * both read and stores the tagged title as extra text. Replies to it are quoted with the work
 * quote bean.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import android.text.TextUtils;

import com.galnelio.createmusic.im.uichat.bean.CustomAccompanyMessage;
import com.galnelio.createmusic.im.uichat.bean.message.reply.CustomWorkQuoteBean;
import com.galnelio.createmusic.im.uichat.bean.message.reply.TUIReplyQuoteBean;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomAccompanyMessageBean extends TUIMessageBean {
    private CustomAccompanyMessage accompanyMessage;

    public CustomAccompanyMessage getAccompanyMessage() {
        return accompanyMessage;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomWorkQuoteBean.class;
    }

    @Override
    public String onGetDisplayString() {
        return "[伴奏]"+accompanyMessage.getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonStr =  new String(data);
        // A zero-length payload becomes an empty string, so parsing is skipped and the field stays
        // null.
        if(!TextUtils.isEmpty(jsonStr)){
            accompanyMessage = GsonUtil.getGson().fromJson(jsonStr,CustomAccompanyMessage.class);
            setExtra("[伴奏]" + accompanyMessage.getTitle());
        }
    }
}
