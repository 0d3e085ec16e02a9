package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

/**
 * Player listener of AiMvCreateActivity: the play button follows the play state, the playhead
 * follows the position (in seconds), and playback loops inside the selected range.
 */
public final class AiMvCreatePlayerListener extends CommonExoplayer.OnPlayerListener {
    public final AiMvCreateActivity activity;

    public AiMvCreatePlayerListener(AiMvCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        activity.getBinding().rangeView.getPlayButton()
                .setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public void onProgress(long position, long duration) {
        activity.getBinding().rangeView.setProgress((int) (position / 1000));
        if (activity.endSecond > 0 && position >= activity.endSecond * 1000L) {
            activity.getPlayer().seekTo(activity.startSecond * 1000L);
        }
    }
}
