package com.galnelio.createmusic.exoplayer;

import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /**
     * A focus change of AUDIOFOCUS_NONE returns with no effect.
     */
    @Override
    public final void onAudioFocusChange(final int focusChange) {
        if (focusChange != AudioManager.AUDIOFOCUS_NONE) {
            throw null;
        }
    }

}
