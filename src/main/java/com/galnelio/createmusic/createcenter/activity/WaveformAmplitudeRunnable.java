package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.helper.record.AudioRecordHelper;
import com.galnelio.createmusic.createcenter.view.AiMusicRecordWaveformView;
import com.galnelio.createmusic.createcenter.view.AiMusicRecordWaveformView$addRecordAmplitude$$inlined$binarySearchBy$default$1;
import com.galnelio.createmusic.createcenter.view.AiMusicRecordWaveformView$addRecordAmplitude$$inlined$sortBy$1;
import com.galnelio.createmusic.databinding.FragmentAiMusicRecordBinding;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * Runs one amplitude sample on the record screen. It stops recording at the maximum length;
 * otherwise it moves the waveform and merges the sample into an amplitude list kept sorted by
 * time.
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

        AiMusicRecordActivity activity = this.activity;

        // offsetMs counts from the start of the current take. Adding recordedOffsetMs turns it
        // into a position on the whole timeline.
        long positionMs = activity.recordedOffsetMs + this.offsetMs;
        if (positionMs >= activity.maxRecordDurationMs) {
            AudioRecordHelper audioRecordHelper = activity.audioRecordHelper;
            if (audioRecordHelper != null) {
                audioRecordHelper.stopRecording();
            }
        } else {
            AiMusicRecordWaveformView aiMusicRecordWaveformView = ((FragmentAiMusicRecordBinding) activity.getBinding()).waveformView;
            long totalDurationMs = aiMusicRecordWaveformView.totalDurationMs;
            // Before the waveform knows its total duration, only the time label is updated.
            if (totalDurationMs > 0) {
                long intervalMs = aiMusicRecordWaveformView.sampleIntervalMs;
                long sampleIndex = positionMs / intervalMs;
                // The position is snapped down to the sample grid. For example, with a 100 ms
                // interval, 1234 ms becomes 12 × 100 = 1200. If the interval is larger than the
                // total, the total is used as the step instead.
                long coerceAtMost = sampleIndex * RangesKt.coerceAtMost(intervalMs, totalDurationMs);
                aiMusicRecordWaveformView.currentPositionMs = coerceAtMost;
                // A negative offset scrolls the waveform left so the snapped position sits at the
                // cursor. For example, 1200 of 6000 ms on a width of 3000 gives an offset of −600.
                aiMusicRecordWaveformView.offsetX = -((((float) coerceAtMost) /
                                                       aiMusicRecordWaveformView.totalDurationMs) *
                                                      aiMusicRecordWaveformView.totalWidth);
                aiMusicRecordWaveformView.dragOffsetX = 0.0f;
                ArrayList arrayList = aiMusicRecordWaveformView.amplitudes;
                float currentAmplitude = this.amplitude;
                if (arrayList.isEmpty()) {
                    arrayList.add(new Pair(Long.valueOf(coerceAtMost), Float.valueOf(currentAmplitude)));
                    aiMusicRecordWaveformView.postInvalidateOnAnimation();
                } else {
                    long longValue = ((Number) ((Pair) CollectionsKt.last(
                            arrayList)).getFirst()).longValue();
                    float floatValue = ((Number) ((Pair) CollectionsKt.last(
                            arrayList)).getSecond()).floatValue();
                    long nextSampleMs = longValue + intervalMs;
                    // The sample lands on the next grid slot, so it is appended.
                    if (coerceAtMost == nextSampleMs) {
                        arrayList.add(new Pair(Long.valueOf(coerceAtMost),
                                                        Float.valueOf(currentAmplitude)));
                    } else if (coerceAtMost == longValue) {
                        // The sample falls in the same slot as the last one, which keeps the
                        // louder of the two.
                        arrayList.set(CollectionsKt.getLastIndex(arrayList),
                                      new Pair(Long.valueOf(coerceAtMost),
                                                         Float.valueOf(Math.max(floatValue, currentAmplitude))));
                    } else if (coerceAtMost > nextSampleMs) {
                        // fill the skipped samples with the last amplitude
                        for (long fillMs = nextSampleMs; fillMs < coerceAtMost; fillMs += intervalMs) {
                            arrayList.add(new Pair(Long.valueOf(fillMs),
                                                            Float.valueOf(floatValue)));
                        }
                        arrayList.add(new Pair(Long.valueOf(coerceAtMost),
                                                        Float.valueOf(currentAmplitude)));
                    } else {
                        Long targetMs = coerceAtMost;
                        AiMusicRecordWaveformView$addRecordAmplitude$$inlined$binarySearchBy$default$1
                                aiMusicRecordWaveformView$addRecordAmplitude$$inlined$binarySearchBy$default$1 = new AiMusicRecordWaveformView$addRecordAmplitude$$inlined$binarySearchBy$default$1(
                                targetMs);
                        // The position is earlier than the last slot, for example after the
                        // playhead has moved back. A binary search, which relies on the list being
                        // sorted, finds whether that slot already exists.
                        int foundIndex = CollectionsKt.f(
                                arrayList, arrayList.size(),
                                aiMusicRecordWaveformView$addRecordAmplitude$$inlined$binarySearchBy$default$1);
                        if (foundIndex >= 0) {
                            arrayList.set(foundIndex, new Pair(Long.valueOf(
                                            coerceAtMost),
                                                                      Float.valueOf(Math.max(
                                                                              ((Number) ((Pair) arrayList.get(
                                                                                      foundIndex)).getSecond()).floatValue(),
                                                                              currentAmplitude))));
                        } else {
                            arrayList.add(new Pair(Long.valueOf(coerceAtMost),
                                                            Float.valueOf(currentAmplitude)));
                            if (arrayList.size() > 1) {
                                // The new slot is appended and then the list is re-sorted, which
                                // keeps the list sorted for later binary searches.
                                CollectionsKt.sortWith(arrayList,
                                                 new AiMusicRecordWaveformView$addRecordAmplitude$$inlined$sortBy$1<>());
                            }
                        }
                    }
                    aiMusicRecordWaveformView.postInvalidateOnAnimation();
                }
            }
        }
        // The time label is updated even when the recording has just stopped.
        activity.updateCurrentTime(positionMs);
    }
}
