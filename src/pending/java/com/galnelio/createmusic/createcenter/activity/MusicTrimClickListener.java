/*
 * Routes clicks on the music trim screen by action number. Actions 0 and 1 animate the playhead to
 * the trim start or trim end. Action 2 toggles playback and restarts from the trim start once the
 * end is reached. Action 3 stops playback and saves the trim. Any other value retries loading the
 * audio after an error. The branches read the view model's trim state and the activity's player,
 * which may be null, and each null case returns quietly.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.createcenter.viewmodel.MusicTrimViewModel;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

public final class MusicTrimClickListener implements View.OnClickListener {

    public final int action;
    public final MusicTrimActivity activity;

    public MusicTrimClickListener(MusicTrimActivity musicTrimActivity, int i) {
        this.action = i;
        this.activity = musicTrimActivity;
    }

    @Override
    public final void onClick(View view) {

        MusicTrimActivity musicTrimActivity = this.activity;
        switch (this.action) {
            case 0:
                int startIndex = MusicTrimActivity.DEFAULT_INDEX;
                musicTrimActivity.animateTo(
                        musicTrimActivity.getViewModel().trimState.getTrimStartMs());
                return;
            case 1:
                int endIndex = MusicTrimActivity.DEFAULT_INDEX;
                musicTrimActivity.animateTo(
                        musicTrimActivity.getViewModel().trimState.getTrimEndMs());
                return;
            case 2:
                int playIndex = MusicTrimActivity.DEFAULT_INDEX;
                // A running playhead animation is cancelled first, so it does not fight the
                // player.
                musicTrimActivity.cancelAnimation();
                CommonExoplayer currentPlayer = musicTrimActivity.player;
                if (currentPlayer != null && currentPlayer.isPlaying()) {
                    CommonExoplayer pausingPlayer = musicTrimActivity.player;
                    if (pausingPlayer != null) {
                        pausingPlayer.pause();
                        return;
                    }
                    return;
                }
                // restart from the trim start once the playhead reached the trim end
                if (musicTrimActivity.getViewModel().trimState.getPlayheadMs() >=
                    musicTrimActivity.getViewModel().trimState.getTrimEndMs()) {
                    musicTrimActivity.seekTo(
                            musicTrimActivity.getViewModel().trimState.getTrimStartMs());
                }
                CommonExoplayer playingPlayer = musicTrimActivity.player;
                if (playingPlayer != null) {
                    playingPlayer.play();
                    return;
                }
                return;
            case 3:
                int confirmIndex = MusicTrimActivity.DEFAULT_INDEX;
                // Playback is paused before saving, so the audio stops moving while the trim is
                // written.
                musicTrimActivity.cancelAnimation();
                CommonExoplayer confirmPlayer = musicTrimActivity.player;
                if (confirmPlayer != null) {
                    confirmPlayer.pause();
                }
                // The lazy value comes from the launching intent and can be null, in which case
                // nothing is saved.
                AiMusicModel aiMusicModel = (AiMusicModel) musicTrimActivity.aiMusicModelLazy.getValue();
                if (aiMusicModel != null) {
                    musicTrimActivity.getViewModel().trimAndSave(musicTrimActivity, aiMusicModel);
                    return;
                }
                return;
            default:
                int retryIndex = MusicTrimActivity.DEFAULT_INDEX;
                // Retry only works in the Error audio state, and loadAudio is then called with
                // true; clicks in any other state do nothing.
                if (musicTrimActivity.getViewModel().audioState.getValue() instanceof MusicTrimViewModel.AudioState.Error) {
                    AiMusicModel retryModel = (AiMusicModel) musicTrimActivity.aiMusicModelLazy.getValue();
                    if (retryModel != null) {
                        musicTrimActivity.getViewModel().loadAudio(retryModel, true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
