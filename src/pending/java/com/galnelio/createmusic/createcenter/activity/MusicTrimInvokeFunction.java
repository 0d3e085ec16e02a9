/*
 * Supplies the trim screen's seek-drag callbacks and its AI music model, with the action number
 * choosing the role. Action 0 runs when a drag starts: it marks seeking, stores in isInForeground
 * whether playback should resume, and pauses. Action 1 runs when the drag ends: it seeks to the
 * playhead and resumes only if that flag is set and the screen is resumed. Action 1 relies on the
 * flag written by action 0, so the two must run in that order.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.core.content.IntentCompat;
import androidx.lifecycle.Lifecycle;

import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicTrimInvokeFunction implements Function0 {

    public final int action;
    public final MusicTrimActivity activity;

    public MusicTrimInvokeFunction(MusicTrimActivity musicTrimActivity, int i) {
        this.action = i;
        this.activity = musicTrimActivity;
    }

    @Override
    public final Object invoke() {

        Unit unit = Unit.INSTANCE;
        boolean wasPlaying = false;
        MusicTrimActivity musicTrimActivity = this.activity;
        switch (this.action) {
            case 0:
                int dragIndex = MusicTrimActivity.DEFAULT_INDEX;
                // cancelAnimation's result counts as playing, so a drag that interrupts a playhead
                // animation also resumes playback afterwards.
                boolean cancelAnimation = musicTrimActivity.cancelAnimation();
                musicTrimActivity.isSeeking = true;
                CommonExoplayer currentPlayer = musicTrimActivity.player;
                if ((currentPlayer != null && currentPlayer.isPlaying()) ||
                    cancelAnimation) {
                    wasPlaying = true;
                }
                musicTrimActivity.isInForeground = wasPlaying;
                CommonExoplayer pausingPlayer = musicTrimActivity.player;
                if (pausingPlayer != null) {
                    pausingPlayer.pause();
                }
                return unit;
            case 1:
                musicTrimActivity.isSeeking = false;
                CommonExoplayer seekingPlayer = musicTrimActivity.player;
                if (seekingPlayer != null) {
                    seekingPlayer.seekTo(musicTrimActivity.getViewModel().trimState.getPlayheadMs());
                }
                // Playback resumes only when the lifecycle is at least RESUMED, so a drag that
                // ends after the screen is paused leaves the player stopped.
                if (musicTrimActivity.isInForeground && musicTrimActivity.getLifecycle().getCurrentState().isAtLeast(
                        Lifecycle.State.RESUMED)) {
                    CommonExoplayer resumingPlayer = musicTrimActivity.player;
                    if (resumingPlayer != null) {
                        resumingPlayer.play();
                    }
                }
                // The flag is cleared after each drag, so the next drag starts without a resume
                // pending.
                musicTrimActivity.isInForeground = false;
                return unit;
            default:
                int modelIndex = MusicTrimActivity.DEFAULT_INDEX;
                // Reads the serializable model under "key_ai_music" and gives null when the extra
                // is missing.
                return (AiMusicModel) IntentCompat.getSerializableExtra(
                        musicTrimActivity.getIntent(), "key_ai_music",
                        AiMusicModel.class);
        }
    }
}
