/*
 * Closes one of five dialog types from a single click listener class. The constructor stores the
 * owner and an integer action, and onClick casts the owner to the dialog class that matches that
 * action before dismissing it.
 */
package com.galnelio.createmusic.createcenter.dialog;

import android.view.View;

import com.galnelio.createmusic.common.analytics.AnalyticsTracker;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public DialogDismissClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // action tells which kind of dialog the owner is
        switch (this.action) {
            case 0:
                // Only this branch records an analytics event before closing; the other branches
                // dismiss silently.
                AnalyticsTracker.trackEvent("模板详情", "关闭", java.util.Collections.emptyMap(), "描述模版");
                ((AiMusicDescribeTemplateDetailDialog) this.owner).dismiss();
                return;
            case 1:
                ((AiMusicModifyHelpDialog) this.owner).dismiss();
                return;
            case 2:
                ((HotSongRemixHelpDialog) this.owner).dismiss();
                return;
            case 3:
                ((LyricLanguageDialogFragment) this.owner).dismiss();
                return;
            // Every action outside 0 to 3 lands here, so an owner that is not a
            // TaskCenterDescribeDialog fails the cast with a ClassCastException.
            default:
                ((TaskCenterDescribeDialog) this.owner).dismiss();
                return;
        }
    }
}
