/*
 * Deferred action that, when invoked, passes the position captured at construction to
 * handlePosition on the held HotSongRemixLyricFullScreenActivity and returns Unit. This binds a
 * position into a no-argument Kotlin callback.
 */
package com.galnelio.createmusic.createcenter.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LyricFullScreenAction implements Function0 {
    public final HotSongRemixLyricFullScreenActivity activity;
    public final int position;

    public LyricFullScreenAction(HotSongRemixLyricFullScreenActivity hotSongRemixLyricFullScreenActivity, int position) {
        activity = hotSongRemixLyricFullScreenActivity;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        activity.handlePosition(position);
        return Unit.INSTANCE;
    }
}
