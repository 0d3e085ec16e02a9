package com.galnelio.createmusic.song.activity;

import android.view.View;

import com.galnelio.createmusic.utils.UiUtil;

/**
 * Header back button. It shares the layered back logic with the system back callback.
 */
class DrawMusicActivity$2 implements View.OnClickListener {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$2(DrawMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeated taps are ignored so one gesture cannot peel two layers.
        if (UiUtil.isFastDoubleClick()) {
            return;
        } else {
            DrawMusicActivity.handleBack(this.activity);
            return;
        }
    }
}
