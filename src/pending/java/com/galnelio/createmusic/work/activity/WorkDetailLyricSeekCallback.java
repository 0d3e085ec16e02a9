/*
 * A three-argument Kotlin callback for the full-screen lyric screen: it treats the first argument
 * as a playback position and seeks the shared playback controller there, but only while this
 * activity's work is the one playing. The other two arguments are ignored and Unit is returned.
 */
package com.galnelio.createmusic.work.activity;

import com.galnelio.createmusic.player.MusicPlaybackController;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WorkDetailLyricSeekCallback implements Function3 {
    public final WorkDetailLyricFullScreenActivity activity;

    public WorkDetailLyricSeekCallback(WorkDetailLyricFullScreenActivity workDetailLyricFullScreenActivity) {
        this.activity = workDetailLyricFullScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be a non-null Long, otherwise the cast or unboxing throws.
        long longValue = ((Long) obj).longValue();
        int i = WorkDetailLyricFullScreenActivity.REQUEST_CODE;
        if (this.activity.isPlayingCurrentWork()) {
            MusicPlaybackController.seekTo(longValue);
        }
        return Unit.INSTANCE;
    }
}
