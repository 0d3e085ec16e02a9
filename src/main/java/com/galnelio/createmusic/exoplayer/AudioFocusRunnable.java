/*
 * Runnable whose run always ends by throwing, since throw null raises a NullPointerException.
 */
package com.galnelio.createmusic.exoplayer;

class AudioFocusRunnable implements Runnable {

    @Override
    public final void run() {
        throw null;
    }

}
