/*
 * Empty class that only declares an empty nested state-change listener interface.
 */
package com.galnelio.createmusic.exoplayer;

public class ExoPlayerController {

    public interface OnStateChangeListener {
    }

}
