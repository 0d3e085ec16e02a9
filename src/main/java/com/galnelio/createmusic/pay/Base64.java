/*
 * Holds the standard Base64 alphabet as two lookup tables filled in static initializers.
 * encodeTable maps a 6-bit value to its character, and decodeTable maps an ASCII code back to that
 * value.
 */
package com.galnelio.createmusic.pay;

public final class Base64 {

    // 字符 -> 6位值，非法字符为 -1
    public static final byte[] decodeTable = new byte[128];
    // 6位值 -> 字符
    public static final char[] encodeTable = new char[64];

    static {
        for (int i = 0; i < 128; ++i) {
            // Every slot starts at -1, so characters outside the alphabet, '=' among them, decode
            // to -1. Indexes must stay below 128.
            decodeTable[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; --i) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; --i) {
            // Lowercase letters follow the 26 uppercase ones: 'c' gives 2 + 26 = 28, and
            // encodeTable[28] is 'c'.
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; --i) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    static {
        for (int i = 0; i <= 25; ++i) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 0, j = 26; i + 'a' <= 'z'; ++i, ++j) {
            encodeTable[j] = (char) ('a' + i);
        }
        for (int i = 0, j = 52; i + '0' <= '9'; ++i, ++j) {
            encodeTable[j] = (char) ('0' + i);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
}
