/*
 * Types 0 and 1 write the recorder's start position and level into AudioHelper. Type 2 later reads
 * both values back when it posts RecordingPeakEvent, and it uses the helper's pending offset as a
 * one-shot latch for starting the recording.
 */
package com.galnelio.createmusic.work.helper;

import com.galnelio.createmusic.ffi.RsAudio;
import com.galnelio.createmusic.work.event.AudioProgressEvent;
import com.galnelio.createmusic.work.event.RecordingPeakEvent;
import com.galnelio.createmusic.work.model.RecordingPcmBean;
import com.galnelio.createmusic.work.recorder.PCMRecorder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The 10 ms tick of AudioHelper (type 2): posts playback progress, starts the real recording pass
 * once the lead-in has played, and posts the recording level. Types 0 and 1 store the recorder's
 * start position and level.
 */
public final class AudioHelperCallback implements Function1<Object, Unit> {
    public final int type;
    public final AudioHelper audioHelper;

    public AudioHelperCallback(AudioHelper audioHelper, int type) {
        this.type = type;
        this.audioHelper = audioHelper;
    }

    @Override
    public final Unit invoke(Object obj) {
        AudioHelper helper = this.audioHelper;
        switch (this.type) {
            case 0:
                helper.setStartPositionMs((Long) obj);
                return Unit.INSTANCE;
            case 1:
                helper.setSoundVolume((Float) obj);
                return Unit.INSTANCE;
            default:
                long progressMs = RsAudio.getProgressMs();
                // Progress is posted only while playback runs and once progress minus the pending
                // offset reaches the seek compensation. For example, with a compensation of 100 ms
                // and an offset of 0, ticks below 100 ms are suppressed.
                if (RsAudio.isPlaying() && progressMs - helper.getPendingOffsetMs() >= helper.getSeekCompensationMs()) {
                    LiveEventBus.get(AudioProgressEvent.class).post(new AudioProgressEvent(progressMs));
                    // After this branch the offset becomes -2 × compensation (for example -200
                    // with 100), which is below -compensation (-100). The branch therefore fires
                    // only once until the offset is changed elsewhere, while progress keeps
                    // posting because progress + 200 ≥ 100.
                    if (helper.getPendingOffsetMs() >= -helper.getSeekCompensationMs()
                            && helper.getMode() == AudioHelper.Mode.RECORDING) {
                        helper.setPendingOffsetMs(helper.getSeekCompensationMs() * -2);
                        PCMRecorder recorder = helper.getRecorder();
                        // The recorder's voice is turned off in RsAudio, and the recorder is moved
                        // to the current playback position, unpaused and started, so the new
                        // recording pass begins at progressMs.
                        RsAudio.deactivateVoice(recorder.parseFileIndex());
                        recorder.seekToMillis(progressMs);
                        recorder.paused = false;
                        recorder.startRecording();
                        helper.getRecordedProgressMs().set(-100L);
                    }
                }
                // The level is posted on every tick while recording, whether or not the progress
                // check passed.
                if (helper.getMode() == AudioHelper.Mode.RECORDING && helper.isRecording()) {
                    LiveEventBus.get(RecordingPeakEvent.class).post(new RecordingPeakEvent(
                            new RecordingPcmBean(helper.getStartPositionMs(), helper.getSoundVolume())));
                }
                return Unit.INSTANCE;
        }
    }
}
