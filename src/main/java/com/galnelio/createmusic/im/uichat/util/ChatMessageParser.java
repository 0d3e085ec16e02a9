/*
 * Turns SDK messages into chat beans in both directions. ChatProvider and the chat screen call
 * parseMessage for loaded and received messages, and ChatMessageBuilder calls it for outgoing
 * ones. Only custom-element messages are inspected: their bytes are read as UTF-8 JSON, and the
 * businessID string selects the bean class, matching the BUSINESS_ID constants the Custom*Message
 * payloads carry. Anything that cannot be classified becomes a TextMessageBean.
 */
package com.galnelio.createmusic.im.uichat.util;

import com.galnelio.createmusic.im.uichat.bean.CustomAccompanyMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomLyricMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomSongMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomUnPaidMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomUrlMessage;
import com.galnelio.createmusic.im.uichat.bean.CustomWorkMessage;
import com.galnelio.createmusic.im.uichat.bean.message.CustomAccompanyMessageBean;
import com.galnelio.createmusic.im.uichat.bean.message.CustomLyricMessageBean;
import com.galnelio.createmusic.im.uichat.bean.message.CustomSongMessageBean;
import com.galnelio.createmusic.im.uichat.bean.message.CustomUnPaidMessageBean;
import com.galnelio.createmusic.im.uichat.bean.message.CustomUrlMessageBean;
import com.galnelio.createmusic.im.uichat.bean.message.CustomWorkMessageBean;
import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean;
import com.galnelio.createmusic.im.uichat.bean.message.TextMessageBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/** Picks the message bean for an IM message: custom payloads by their businessID, else text. */
public class ChatMessageParser {

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        // Text is the default, kept when the element type is not custom or the custom element is
        // null.
        TUIMessageBean bean = new TextMessageBean();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            bean = beanFor(businessId(message.getCustomElem().getData()));
        }
        // Wrapping comes after the class is chosen, so the chosen subclass parses the payload in
        // onProcessMessage.
        bean.setCommonAttribute(message);
        return bean;
    }

    /**
     * Returns null in several cases: null or empty bytes, text that is not JSON, JSON that is not
     * an object, a missing key, or a value that cannot be read as a string. In the parse and getAs
     * cases Gson throws runtime exceptions, which are caught below.
     */
    private static String businessId(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            JsonObject json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
            // Example: {"businessID":"song","id":"7"} yields song, and {"id":"7"} yields null.
            return json.has("businessID") ? json.get("businessID").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static TUIMessageBean beanFor(String businessId) {
        // Calling equals on the constant keeps a null id safe, and matching is exact and
        // case-sensitive. Example: song gives CustomSongMessageBean, while Song or null falls
        // through to TextMessageBean.
        if (CustomWorkMessage.BUSINESS_ID.equals(businessId)) return new CustomWorkMessageBean();
        if (CustomSongMessage.BUSINESS_ID.equals(businessId)) return new CustomSongMessageBean();
        if (CustomLyricMessage.BUSINESS_ID.equals(businessId)) return new CustomLyricMessageBean();
        if (CustomAccompanyMessage.BUSINESS_ID.equals(businessId)) return new CustomAccompanyMessageBean();
        if (CustomUrlMessage.BUSINESS_ID.equals(businessId)) return new CustomUrlMessageBean();
        if (CustomUnPaidMessage.BUSINESS_ID.equals(businessId)) return new CustomUnPaidMessageBean();
        return new TextMessageBean();
    }
}
