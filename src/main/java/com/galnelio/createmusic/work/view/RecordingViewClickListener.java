/*
 * One click listener shared by several recording views; type chooses both the action and the cast
 * of owner. Type 0 toggles a GuideSingView's selection, 1 toggles lyric scroll playback and 4 adds
 * a harmony. Every other value plays or pauses a WorkPublishPlayView.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;
import android.view.ViewGroup;

import com.galnelio.createmusic.ffi.RsAudio;
import com.galnelio.createmusic.work.helper.RecordingPlayer;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class RecordingViewClickListener implements View.OnClickListener {
    public final int type;
    public final ViewGroup owner;

    public RecordingViewClickListener(ViewGroup owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GuideSingView guideSingView = (GuideSingView) this.owner;
                guideSingView.setSelected(!guideSingView.isSelected());
                return;
            case 1:
                ((RecordingEditLyricScrollPlayView) this.owner).togglePlay();
                return;
            case 4:
                RecordingVoiceView.addHarmony((RecordingVoiceView) this.owner);
                return;
            default:
                WorkPublishPlayView workPublishPlayView = (WorkPublishPlayView) this.owner;
                RecordingPlayer recordingPlayer = workPublishPlayView.player;
                // Playback starts when there is no player or RsAudio reports nothing playing, but
                // with no player nothing starts. Otherwise the player pauses.
                if (recordingPlayer == null || !RsAudio.isPlaying()) {
                    RecordingPlayer recordingPlayer2 = workPublishPlayView.player;
                    if (recordingPlayer2 != null) {
                        recordingPlayer2.startPlayback();
                    }
                } else if (recordingPlayer != null) {
                    recordingPlayer.pause();
                }
                RecordingPlayer recordingPlayer3 = workPublishPlayView.player;
                // The icon is set from RsAudio after the call, so it shows what the engine
                // reports, not what was requested.
                workPublishPlayView.binding.playView.setIsPlay(recordingPlayer3 != null && RsAudio.isPlaying());
                return;
        }
    }
}
