/*
 * Routes clicks on the recording screen by action number. Action 0 toggles recording, action 1
 * drives playback from the player's state, action 2 resets the time display and waveform cursor to
 * zero, and any other value closes the screen. Recording and playback share the activity's
 * helpers, and starting a recording pauses playback first.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.createcenter.helper.record.AudioRecordHelper;
import com.galnelio.createmusic.createcenter.helper.record.PcmPlayerHelper;

import kotlin.NoWhenBranchMatchedException;

public final class AiMusicRecordClickListener implements View.OnClickListener {

    public final int action;
    public final AiMusicRecordActivity activity;

    public AiMusicRecordClickListener(AiMusicRecordActivity aiMusicRecordActivity, int action) {
        this.action = action;
        this.activity = aiMusicRecordActivity;
    }

    @Override
    public final void onClick(View view) {

        AiMusicRecordActivity aiMusicRecordActivity = this.activity;
        switch (this.action) {
            case 0:
                AudioRecordHelper audioRecordHelper = aiMusicRecordActivity.getRecordHelper();
                // The activity's recording flag, not the helper, decides whether this click stops
                // or starts.
                if (aiMusicRecordActivity.isRecordingNow()) {

                    if (audioRecordHelper != null) {
                        audioRecordHelper.stopRecording();
                    }
                } else {
                    // Playback is paused before recording starts, so the preview does not play
                    // during capture.
                    PcmPlayerHelper pcmPlayerHelper = aiMusicRecordActivity.getPlayerHelper();
                    if (pcmPlayerHelper != null) {
                        pcmPlayerHelper.pause();
                    }
                    AudioRecordHelper recordHelperToStart = aiMusicRecordActivity.getRecordHelper();
                    if (recordHelperToStart != null) {
                        recordHelperToStart.startRecording();
                    }
                }
                return;
            case 1:
                PcmPlayerHelper currentPlayer = aiMusicRecordActivity.getPlayerHelper();
                PcmPlayerHelper.PlayState playState = aiMusicRecordActivity.playerStateNow();
                // A null state is treated as IDLE, so the click starts playback.
                if (playState == null) {
                    playState = PcmPlayerHelper.PlayState.IDLE;
                }
                switch (playState) {
                    case IDLE:
                    case STOPPED:
                        PcmPlayerHelper playerToStart = aiMusicRecordActivity.getPlayerHelper();
                        if (playerToStart != null) {
                            playerToStart.start();
                        }
                        break;
                    case PLAYING:
                        PcmPlayerHelper playerToPause = aiMusicRecordActivity.getPlayerHelper();
                        if (playerToPause != null) {
                            playerToPause.pause();
                        }
                        break;
                    case PAUSED:
                        PcmPlayerHelper playerToResume = aiMusicRecordActivity.getPlayerHelper();
                        if (playerToResume != null) {
                            // Resuming passes the activity's current position, so playback
                            // continues from where the display points rather than from the
                            // player's own position.
                            playerToResume.resume(aiMusicRecordActivity.getCurrentPositionMs());
                        }
                        break;
                    default:
                        // Reached only for a state constant not listed above.
                        throw new NoWhenBranchMatchedException();
                }
                return;
            case 2:
                // Both the text display and the waveform cursor go to 0 ms, so they stay in step.
                aiMusicRecordActivity.updateTimeDisplay(0L);
                aiMusicRecordActivity.getBinding().waveformView.setCurrentTimeMs(
                        0L);
                return;
            default:
                // The title bar back button (3) leaves the recording screen.
                aiMusicRecordActivity.finish();
                return;
        }
    }
}
