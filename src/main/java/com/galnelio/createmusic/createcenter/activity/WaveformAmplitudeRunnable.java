package com.galnelio.createmusic.createcenter.activity;

/**
 * Runs one amplitude sample on the record screen. It stops recording at the maximum length;
 * otherwise it moves the waveform and merges the sample into its time-sorted amplitude list
 * (AiMusicRecordWaveformView.addRecordAmplitude does the slot merge that was inlined here).
 */
public final class WaveformAmplitudeRunnable implements Runnable {

    public final long offsetMs;
    public final float amplitude;
    public final AiMusicRecordActivity activity;

    public WaveformAmplitudeRunnable(AiMusicRecordActivity aiMusicRecordActivity, long offsetMs, float amplitude) {
        this.activity = aiMusicRecordActivity;
        this.offsetMs = offsetMs;
        this.amplitude = amplitude;
    }

    @Override
    public final void run() {
        activity.applyAmplitudeSample(offsetMs, amplitude);
    }
}
