/*
 * Keeps the mark screen's player bar, and optionally its lyrics, in step with playback. Each call
 * receives a position in milliseconds and pushes it, with the player's duration, to the progress
 * layout. It then scrolls the lyrics to that time unless suppressSeek was set at construction.
 */
package com.galnelio.createmusic.aiflaws.activity;

import com.galnelio.createmusic.common.base.BaseActivity;
import com.galnelio.createmusic.databinding.ActivityAiFlawsMarkBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AiFlawsMarkProgressCallback implements Function1 {
    public final AiFlawsMarkActivity activity;
    public final boolean suppressSeek;

    public AiFlawsMarkProgressCallback(AiFlawsMarkActivity activity, boolean suppressSeek) {
        this.activity = activity;
        this.suppressSeek = suppressSeek;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long; any other type fails this cast.
        long positionMs = (Long) obj;
        BaseActivity baseActivity = this.activity;
        ((ActivityAiFlawsMarkBinding) baseActivity.getBinding()).mNewPlayerLayout.updateProgress(positionMs, this.activity.getPlayer().getDuration());
        if (!suppressSeek) {
            ((ActivityAiFlawsMarkBinding) baseActivity.getBinding()).viewLyrics.scrollToTime(positionMs, false);
        }
        return Unit.INSTANCE;
    }
}
