/*
 * Encoder callback that ignores progress and every event whose code is not 1.
 */
package com.galnelio.createmusic.midi;

import com.galnelio.createmusic.audio.EncoderCallback;

class MusicCancellerEncoderCallback implements EncoderCallback {

    @Override
    public final void onEncode(float progress, byte event) {
        if (event == 1) {
            throw null;
        }
    }
}
