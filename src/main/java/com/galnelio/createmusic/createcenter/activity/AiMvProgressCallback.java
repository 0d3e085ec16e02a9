/*
 * Applies a range change reported by a two-value callback to one of two activities. The type
 * chosen at construction fixes both the boxed value class expected (Long for the loop, Integer for
 * the MV range) and the activity class that the held reference is cast to. Both branches store the
 * new range on the activity and move its player to the start; the MV branch also refreshes the
 * time labels and the price from the loaded product.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.galnelio.createmusic.createcenter.model.AiMvProductModel;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Handles a changed start/end range: the loop range of AiMusicModifyActivity (type 0)
// or the selected range of AiMvCreateActivity (other types).
public final class AiMvProgressCallback implements Function2 {
    /**
     * Must match the activity passed in: 0 needs an AiMusicModifyActivity, any other value needs
     * an AiMvCreateActivity, or the cast in invoke throws.
     */
    public final int type;
    public final AppCompatActivity activity;

    public AiMvProgressCallback(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override
    public final Object invoke(Object startValue, Object endValue) {
        int type = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (type) {
            case 0:
                Long start = (Long) startValue;
                long startMs = start.longValue();
                ((Number) endValue).longValue();
                AiMusicModifyActivity aiMusicModifyActivity = (AiMusicModifyActivity) appCompatActivity;
                Long currentStart = aiMusicModifyActivity.loopStart;
                // Seeks only when the start really moved or no loop is set yet, so dragging just
                // the end handle leaves the playback position alone.
                if (currentStart == null || currentStart.longValue() != startMs) {
                    CommonExoplayer commonExoplayer = aiMusicModifyActivity.exoplayer;
                    // Before a player exists the range is still stored, only the seek is skipped.
                    if (commonExoplayer != null) {
                        commonExoplayer.seekTo(startMs);
                    }
                }
                aiMusicModifyActivity.loopStart = start;
                aiMusicModifyActivity.loopEnd = (Long) endValue;
                return Unit.INSTANCE;
            default:
                // This branch expects Integer seconds, not the Long values of type 0.
                int startSecond = ((Integer) startValue).intValue();
                int endSecond = ((Integer) endValue).intValue();
                AiMvCreateActivity aiMvCreateActivity = (AiMvCreateActivity) appCompatActivity;
                aiMvCreateActivity.startSecond = startSecond;
                aiMvCreateActivity.endSecond = endSecond;
                // The cast to long comes before the multiplication, so the seconds-to-milliseconds
                // product cannot overflow int; a start of 12 seeks to 12000.
                aiMvCreateActivity.getPlayer().seekTo(((long) aiMvCreateActivity.startSecond) * 1000);
                aiMvCreateActivity.getBinding().rangeView.updateTimeLabels(aiMvCreateActivity.startSecond, aiMvCreateActivity.endSecond);
                // Length of the range in seconds; a range from 10 to 35 gives 25.
                int duration = aiMvCreateActivity.endSecond - aiMvCreateActivity.startSecond;
                AiMvProductModel aiMvProductModel = aiMvCreateActivity.getAiMvViewModel().getAiMvProduct().getValue();
                // Until the product model has loaded, the price view keeps its previous value.
                if (aiMvProductModel != null) {
                    // The price is charged for every started unit of time.
                    int unitTime = aiMvProductModel.getUnitTime();
                    // Worked case: duration 25 and unitTime 10 give 2 whole units with remainder
                    // 5, so units becomes 3 and the price is 3 times the unit price; a unitTime of
                    // 0 would throw ArithmeticException here.
                    int remainder = duration % unitTime;
                    int units = duration / unitTime;
                    if (remainder != 0) {
                        units++;
                    }
                    aiMvCreateActivity.getBinding().priceView.setPrice(units * aiMvProductModel.getPrice());
                }
                return Unit.INSTANCE;
        }
    }
}
