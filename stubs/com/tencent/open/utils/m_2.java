// Stand-in for the QQ open SDK (com.tencent.tauth / connect / open, not served): only the members this app calls.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

/** Obfuscated SDK utility as the app calls it: j(text) gives the text's UTF-8 bytes. */
public final class m_2 {
    private m_2() {
    }

    public static byte[] j(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
