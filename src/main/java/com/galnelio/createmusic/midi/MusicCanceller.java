/*
 * Declares an empty CallBack interface that has no methods to implement.
 */
package com.galnelio.createmusic.midi;

public class MusicCanceller {

    public interface CallBack {
    }
}
