package com.galnelio.createmusic.song.activity;

import com.galnelio.createmusic.personal.utils.DraftSongUtils;

/**
 * Continues the save only after the draft deletion reports completion.
 */
class DrawMusicActivity$10$1 implements DraftSongUtils.OnDeleteCompleteListener {
    public final DrawMusicActivity$10 outer;

    public DrawMusicActivity$10$1(DrawMusicActivity$10 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onDeleteComplete() {
        this.outer.activity.saveSong();
    }
}
