/*
 * Wraps a custom chat message whose JSON payload describes an unpaid order. Unlike the other
 * custom beans here, its display string is fixed and ignores the payload. It does not override the
 * reply quote class, so replies use the base class's choice.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import android.text.TextUtils;

import com.galnelio.createmusic.im.uichat.bean.CustomUnPaidMessage;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomUnPaidMessageBean extends TUIMessageBean {
    private CustomUnPaidMessage unPaidMessage;
    public CustomUnPaidMessage getUnPaidMessage() {
        return unPaidMessage;
    }
    @Override
    public String onGetDisplayString() {
        return "未支付订单";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonStr =  new String(data);
        // setExtra is called only when a payload is present.
        if(!TextUtils.isEmpty(jsonStr)){
            unPaidMessage = GsonUtil.getGson().fromJson(jsonStr,CustomUnPaidMessage.class);
            setExtra("[页面]" + unPaidMessage.getTitle());
        }
    }
}
