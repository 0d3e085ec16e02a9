/*
 * Supplies the lyric optimization dialog's actions as a Kotlin no-argument function. Action 0
 * copies the optimized lyric to the clipboard and shows a toast, action 1 posts the lyric on the
 * event bus and closes the dialog, and any other action just closes. The first two actions also
 * log an analytics event tagged with a source taken from the fragment's arguments. Every branch
 * returns Unit.
 */
package com.galnelio.createmusic.createcenter.dialog;

import android.os.BaseBundle;

import com.galnelio.createmusic.common.analytics.AnalyticsTracker;
import com.galnelio.createmusic.createcenter.event.UserOptimizationLyricEvent;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class OptimizationLyricActionFunction implements Function0 {
    public final int action;
    public final OptimizationLyricDialogFragment fragment;

    public OptimizationLyricActionFunction(OptimizationLyricDialogFragment optimizationLyricDialogFragment, int action) {
        this.action = action;
        this.fragment = optimizationLyricDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                OptimizationLyricDialogFragment fragment = this.fragment;
                BaseBundle arguments = fragment.getArguments();
                // The source comes from the "analytics_source" argument. It is null when the
                // fragment has no arguments bundle or the key is absent.
                AnalyticsTracker.trackEvent("AI优化歌词", "复制优化歌词", MapsKt.emptyMap(), arguments != null ? arguments.getString("analytics_source") : null);
                AppUtil.copyToClipboard(fragment.requireContext(), fragment.optimizedLyric);
                CTMToast.showStyledToast("已将优化的歌词复制到剪切板");
                return Unit.INSTANCE;
            case 1:
                OptimizationLyricDialogFragment fragment2 = this.fragment;
                BaseBundle arguments2 = fragment2.getArguments();
                AnalyticsTracker.trackEvent("AI优化歌词", "应用优化歌词", MapsKt.emptyMap(), arguments2 != null ? arguments2.getString("analytics_source") : null);
                // Observers of UserOptimizationLyricEvent on the bus receive the optimized text.
                // Unlike the copy branch, this one also closes the dialog.
                LiveEventBus.get(UserOptimizationLyricEvent.class).post(new UserOptimizationLyricEvent(fragment2.optimizedLyric));
                fragment2.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
