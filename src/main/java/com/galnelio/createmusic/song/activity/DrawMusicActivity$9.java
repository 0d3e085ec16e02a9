package com.galnelio.createmusic.song.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Enabled from creation, so every system back press goes through handleBack rather than finishing
 * directly.
 */
class DrawMusicActivity$9 extends OnBackPressedCallback {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$9(DrawMusicActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        DrawMusicActivity.handleBack(this.activity);
    }
}
