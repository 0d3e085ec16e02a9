package com.galnelio.createmusic.song.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import com.galnelio.createmusic.R;

/**
 * Tapping the enlarged lyrics closes them and restores the normal background; handleBack does the
 * same.
 */
class DrawMusicActivity$4 implements View.OnClickListener {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$4(DrawMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.rootLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.app_background));
        this.activity.lyricBlowUpView.setVisibility(8);
    }
}
