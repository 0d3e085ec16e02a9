/*
 * Wraps a custom chat message whose JSON payload describes a page. It exposes the parsed object, a
 * tagged title for display and extra text, and the shared work quote bean for replies.
 * onProcessMessage must be called first, because the other readers use the object it parses.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import android.text.TextUtils;

import com.galnelio.createmusic.im.uichat.bean.CustomUrlMessage;
import com.galnelio.createmusic.im.uichat.bean.message.reply.CustomWorkQuoteBean;
import com.galnelio.createmusic.im.uichat.bean.message.reply.TUIReplyQuoteBean;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomUrlMessageBean extends TUIMessageBean {
    private CustomUrlMessage urlMessage;

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomWorkQuoteBean.class;
    }

    public CustomUrlMessage getUrlMessage() {
        return urlMessage;
    }

    @Override
    public String onGetDisplayString() {
        return "[页面]"+urlMessage.getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // getCustomElem is read directly, so this bean fits only messages built with a custom
        // element.
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonStr =  new String(data);
        if(!TextUtils.isEmpty(jsonStr)){
            urlMessage = GsonUtil.getGson().fromJson(jsonStr,CustomUrlMessage.class);
            setExtra("[页面]" + urlMessage.getTitle());
        }
    }
}
