/*
 * Creates outgoing messages through the SDK and immediately runs them through ChatMessageParser. A
 * sent bean therefore has the same class the receiving side parses. The returned bean is what
 * ChatProvider.sendMessage sends.
 */
package com.galnelio.createmusic.im.uichat.util;

import com.galnelio.createmusic.im.uichat.bean.message.TUIMessageBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/** Builds outgoing chat messages. */
public class ChatMessageBuilder {

    public static TUIMessageBean buildTextMessage(String text) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        return ChatMessageParser.parseMessage(message);
    }

    /**
     * A custom message carrying data (JSON of a Custom*Message) with description as the text shown
     * where the custom message is not rendered.
     */
    public static TUIMessageBean buildCustomMessage(String data, String description) {
        // The payload is written as UTF-8 bytes, which is how ChatMessageParser decodes it. The
        // extension argument is left null.
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, null);
        return ChatMessageParser.parseMessage(message);
    }
}
