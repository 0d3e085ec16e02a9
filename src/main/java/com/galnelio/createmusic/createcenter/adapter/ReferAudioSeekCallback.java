/*
 * A Function1 that takes a Float fraction and multiplies the player's duration by it to get a seek
 * target. It seeks there only if its item index is the adapter's playing position. It then resumes
 * playback when the shared seeking flag, set by ReferAudioPlaybackCallback, is true.
 */
package com.galnelio.createmusic.createcenter.adapter;

import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Seeks the playing item to the given fraction of its duration and resumes if it was playing before.
public final class ReferAudioSeekCallback implements Function1 {
    public final ReferAudioAdapter adapter;
    public final int index;

    public ReferAudioSeekCallback(int index, ReferAudioAdapter adapter) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        float fraction = (Float) p0;
        ReferAudioAdapter adapter = this.adapter;
        if (this.index == adapter.getPlayingPosition()) {
            CommonExoplayer commonExoplayer = adapter.getExoplayer();
            // Example: a duration of 200000 and a fraction of 0.25 give seekTo(50000). The long
            // cast truncates any remainder, and the fraction is not clamped here.
            commonExoplayer.seekTo((long) (commonExoplayer.getDuration() * fraction));
            if (adapter.isSeeking()) {
                commonExoplayer.play();
            }
        }
        return Unit.INSTANCE;
    }
}
