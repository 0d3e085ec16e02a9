/*
 * A Function0 run when a seek starts. It works on the adapter's shared player and seeking flag.
 * When its item index equals the adapter's playing position, it records in that flag whether the
 * player was playing and pauses it if so. ReferAudioSeekCallback later reads the same flag to
 * decide whether to resume, so this must run before the seek.
 */
package com.galnelio.createmusic.createcenter.adapter;

import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Called when seeking starts on the playing item: remembers whether playback was running and pauses it.
public final class ReferAudioPlaybackCallback implements Function0 {
    public final ReferAudioAdapter adapter;
    public final int index;

    public ReferAudioPlaybackCallback(int index, ReferAudioAdapter referAudioAdapter) {
        this.index = index;
        this.adapter = referAudioAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ReferAudioAdapter referAudioAdapter = this.adapter;
        int adapterPosition = this.index;
        // Rows other than the playing one do nothing, since all rows share the adapter's single
        // player.
        if (adapterPosition == referAudioAdapter.getPlayingPosition()) {
            CommonExoplayer commonExoplayer = referAudioAdapter.getExoplayer();
            // The flag is overwritten at every seek start, so an earlier true value is cleared
            // when playback was already paused.
            referAudioAdapter.setSeeking(commonExoplayer.isPlaying());
            if (referAudioAdapter.isSeeking()) {
                commonExoplayer.pause();
            }
        }
        return Unit.INSTANCE;
    }
}
