package com.galnelio.createmusic.common.view;

import com.galnelio.createmusic.player.PlaybackUiState;

/**
 * Turns a bar fraction into a position, e.g. 0.25 of 180000 gives 45000. The state is the one
 * captured at bind.
 */
class CommonDetailWorkView$2 implements CommonWorkProgressView.OnSeekListener {
    public final CommonDetailWorkView.OnSeekListener listener;
    public final PlaybackUiState state;

    public CommonDetailWorkView$2(CommonDetailWorkView.OnSeekListener listener, PlaybackUiState state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void onSeek(float progress) {
        listener.onSeek((long) (state.duration * progress));
    }
}
