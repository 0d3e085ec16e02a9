package com.galnelio.createmusic.exoplayer;

import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /**
     * A focus change of 0 returns with no effect.
     */
    @Override
    public final void onAudioFocusChange(final int focusChange) {
        if (focusChange != 0) {
            throw null;
        }
    }

}
