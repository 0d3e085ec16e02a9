/*
 * Wraps a FragmentActivity and an integer kind as a Kotlin no-argument function, so the action can
 * be handed to code that expects a Function0 and run later.
 */
package com.galnelio.createmusic.home.helper;

import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardDialogFunction implements Function0 {
    public final int kind;
    public final FragmentActivity activity;

    public RewardDialogFunction(FragmentActivity fragmentActivity, int kind) {
        this.kind = kind;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FragmentActivity fragmentActivity = this.activity;
        // Only kind 0 does anything: it opens CreateAiMusicActivity through startWithDefaultTab
        // with tab 0 and a fixed string, then returns Unit. Any other kind returns the stored
        // activity and opens nothing.
        switch (this.kind) {
            case 0:
                int i = CreateAiMusicActivity.DEFAULT_TAB;
                CreateAiMusicActivity.startWithDefaultTab(fragmentActivity, 0, "新人奖励弹窗");
                return Unit.INSTANCE;
            default:
                return fragmentActivity;
        }
    }
}
