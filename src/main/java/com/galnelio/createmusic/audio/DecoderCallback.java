/*
 * Has one abstract method taking a single byte, so a lambda can implement it.
 */
package com.galnelio.createmusic.audio;

public interface DecoderCallback {
    void onDecode(byte b);
}
