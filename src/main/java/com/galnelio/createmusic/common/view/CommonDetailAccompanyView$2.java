package com.galnelio.createmusic.common.view;

import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;

/**
 * Converts a bar fraction to a position, e.g. 0.5 of 200000 ms seeks to 100000. The cast
 * truncates.
 */
class CommonDetailAccompanyView$2 implements CommonWorkProgressView.OnSeekListener {
    public final ExoMediaPlayer player;

    public CommonDetailAccompanyView$2(ExoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onSeek(float progress) {
        player.seekTo((int) (player.getDuration() * progress));
    }
}
