/*
 * Decoder callback that ignores every event whose code is not 1.
 */
package com.galnelio.createmusic.midi;

import com.galnelio.createmusic.audio.DecoderCallback;

class MusicCancellerDecoderCallback implements DecoderCallback {

    @Override
    public final void onDecode(byte event) {
        if (event == 1) {
            throw null;
        }
    }
}
