package com.galnelio.createmusic.work.helper;

import com.galnelio.createmusic.ffi.RsAudio;
import com.galnelio.createmusic.work.event.AudioProgressEvent;
import com.galnelio.createmusic.work.event.RecordingPeakEvent;
import com.galnelio.createmusic.work.model.RecordingPcmBean;
import com.galnelio.createmusic.work.recorder.PCMRecorder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioHelperCallback implements Function1 {
    public final int type;
    public final AudioHelper audioHelper;

    public AudioHelperCallback(AudioHelper audioHelper, int i) {
        this.type = i;
        this.audioHelper = audioHelper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                long longValue = ((Long) obj).longValue();
                this.audioHelper.startPositionMs = longValue;
                return Unit.INSTANCE;
            case 1:
                float floatValue = ((Float) obj).floatValue();
                this.audioHelper.soundVolume = floatValue;
                return Unit.INSTANCE;
            default:
                Long l = (Long) obj;
                long progressMs = RsAudio.getProgressMs();
                AudioHelper audioHelper = this.audioHelper;
                if (RsAudio.isPlaying() && progressMs - audioHelper.pendingOffsetMs >= audioHelper.seekCompensationMs) {
                    LiveEventBus.get(AudioProgressEvent.class).post(new AudioProgressEvent(progressMs));
                    if (audioHelper.pendingOffsetMs >= (-audioHelper.seekCompensationMs) && audioHelper.mode == AudioHelper.Mode.RECORDING) {
                        audioHelper.pendingOffsetMs = audioHelper.seekCompensationMs * (-2);
                        PCMRecorder recorder = audioHelper.recorder;
                        RsAudio.deactivateVoice(recorder.parseFileIndex());
                        recorder.seekToMillis(progressMs);
                        recorder.paused = false;
                        recorder.startRecording();
                        audioHelper.recordedProgressMs.set(-100L);
                    }
                }
                if (audioHelper.mode == AudioHelper.Mode.RECORDING && audioHelper.isRecording()) {
                    LiveEventBus.get(RecordingPeakEvent.class).post(new RecordingPeakEvent(new RecordingPcmBean(audioHelper.startPositionMs, audioHelper.soundVolume)));
                }
                return Unit.INSTANCE;
        }
    }
}
