package com.galnelio.createmusic.song.activity;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * Shows the overlay while generation runs and hides it otherwise.
 */
class DrawMusicActivity$7 implements Observer {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$7(DrawMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object val) {
        Boolean boolVal = (Boolean)val;
        // With the listener cleared the overlay still shows, but taps on it trigger no action of
        // its own.
        this.activity.overlayLayout.setOnClickListener(null);
        FrameLayout overlayLayout = this.activity.overlayLayout;
        int visibility = boolVal.booleanValue() ? 0 : 8;
        overlayLayout.setVisibility(visibility);
    }
}
