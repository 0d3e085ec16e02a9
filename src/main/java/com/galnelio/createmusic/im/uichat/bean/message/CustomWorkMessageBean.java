/*
 * Wraps a custom chat message whose JSON payload describes a generic work. Parsing happens in
 * onProcessMessage, which also stores the tagged title as extra text. The getter and
 * onGetDisplayString then read the parsed object, and replies use the work quote bean.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import android.text.TextUtils;

import com.galnelio.createmusic.im.uichat.bean.CustomWorkMessage;
import com.galnelio.createmusic.im.uichat.bean.message.reply.CustomWorkQuoteBean;
import com.galnelio.createmusic.im.uichat.bean.message.reply.TUIReplyQuoteBean;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomWorkMessageBean extends TUIMessageBean {
    private CustomWorkMessage workMessage;

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomWorkQuoteBean.class;
    }

    public CustomWorkMessage getWorkMessage() {
        return workMessage;
    }

    @Override
    public String onGetDisplayString() {
        return "[作品]"+workMessage.getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonStr =  new String(data);
        // TextUtils.isEmpty treats null and empty alike, but new String never yields null, so only
        // an empty payload skips parsing.
        if(!TextUtils.isEmpty(jsonStr)){
            workMessage = GsonUtil.getGson().fromJson(jsonStr,CustomWorkMessage.class);
            setExtra("[作品]" + workMessage.getTitle());
        }
    }
}
