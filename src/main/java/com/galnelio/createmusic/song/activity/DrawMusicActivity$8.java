package com.galnelio.createmusic.song.activity;

import io.reactivex.functions.Consumer;

/**
 * Consumer for a Long tick whose accept always throws.
 */
class DrawMusicActivity$8 implements Consumer<Long> {
    DrawMusicActivity$8() {
        super();
    }

    @Override
    public final void accept(Long aLong) {
        // always fails with a NullPointerException
        throw null;
    }
}
