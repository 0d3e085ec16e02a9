/*
 * Has one abstract method taking a float with a byte, so lambdas can implement it.
 */
package com.galnelio.createmusic.audio;

public interface EncoderCallback {
    void onEncode(float f, byte b);
}
