/*
 * Acts as an RxJava Consumer, a seek listener and a ruling-progress listener. Each callback casts
 * the untyped owner to the view it expects, so pairing a callback with the wrong owner throws
 * ClassCastException. type is used only in accept.
 */
package com.galnelio.createmusic.work.view;

import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher;
import com.galnelio.createmusic.common.view.CommonWorkProgressView;
import com.galnelio.createmusic.ffi.RsAudio;
import com.galnelio.createmusic.record.view.VoiceAligningView;
import com.galnelio.createmusic.work.helper.RecordingPlayer;

import io.reactivex.functions.Consumer;

public final class RecordingEventCallback implements Consumer, VoiceAligningView.OnProgressListener, CommonWorkProgressView.OnSeekListener {
    public final int type;
    public final Object owner;

    public RecordingEventCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.type) {
            // Type 0 hands the value to a CallbackDispatcher owner; every other type hands it to a
            // WorkDetailAuthorInfoCallback owner.
            case 0:
                ((CallbackDispatcher) this.owner).invoke(obj);
                return;
            default:
                ((WorkDetailAuthorInfoCallback) this.owner).invoke(obj);
                return;
        }
    }

    @Override // com.galnelio.createmusic.common.view.CommonWorkProgressView.OnSeekListener
    public void onSeek(float f) {
        WorkPublishPlayView workPublishPlayView = (WorkPublishPlayView) this.owner;
        RecordingPlayer recordingPlayer = workPublishPlayView.player;
        // With no player, the seek is ignored.
        if (recordingPlayer != null) {
            // f is a fraction of the duration, e.g. 0.25 of 200000 ms gives 50000; a negative
            // product clamps to 0. The player and RsAudio receive the same position.
            long position = Math.max((long) (f * workPublishPlayView.getDurationMs()), 0L);
            recordingPlayer.setPosition(position);
            RsAudio.seek(position);
        }
    }

    @Override // com.galnelio.createmusic.record.view.VoiceAligningView.OnProgressListener
    public void onProgressChanged(VoiceAligningView.RulingModel rulingModel) {
        ((RecordingVoiceAligningView) this.owner).applyRulingModel(rulingModel);
    }
}
