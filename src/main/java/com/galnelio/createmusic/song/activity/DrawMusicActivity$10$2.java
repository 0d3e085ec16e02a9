package com.galnelio.createmusic.song.activity;

import com.galnelio.createmusic.personal.utils.DraftSongUtils;

/**
 * Closes the screen only after the draft deletion reports completion.
 */
class DrawMusicActivity$10$2 implements DraftSongUtils.OnDeleteCompleteListener {
    public final DrawMusicActivity$10 outer;

    public DrawMusicActivity$10$2(DrawMusicActivity$10 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onDeleteComplete() {
        this.outer.activity.finish();
    }
}
