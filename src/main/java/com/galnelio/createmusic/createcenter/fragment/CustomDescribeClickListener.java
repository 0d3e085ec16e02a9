/*
 * Handles three clicks on the custom describe screen, each logging its own analytics event. Action
 * 0 only logs. Action 1 stops any preview and asks the view model to optimize the tags. Any other
 * action opens a confirmation alert before clearing. The getClass calls have no effect beyond
 * throwing if the fragment is null.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.weight.CTMAlert;

public final class CustomDescribeClickListener implements View.OnClickListener {
    public final int action;
    public final AiMusicCustomDescribeFragment fragment;

    public CustomDescribeClickListener(AiMusicCustomDescribeFragment aiMusicCustomDescribeFragment, int action) {
        this.action = action;
        this.fragment = aiMusicCustomDescribeFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.fragment.getClass();
                AiMusicCustomDescribeFragment.trackEvent("输入描述");
                return;
            case 1:
                AiMusicCustomDescribeFragment fragment = this.fragment;
                fragment.getClass();
                AiMusicCustomDescribeFragment.trackEvent("优化描述");
                fragment.stopPreview();
                fragment.getViewModel().optimizeTags();
                return;
            default:
                AiMusicCustomDescribeFragment fragment2 = this.fragment;
                fragment2.getClass();
                AiMusicCustomDescribeFragment.trackEvent("清空描述");
                FragmentActivity activity = fragment2.requireActivity();
                CTMAlert cTMAlert = new CTMAlert(activity);
                cTMAlert.title = "清空";
                cTMAlert.message = "确定将现在输入的内容全部清空吗？";
                cTMAlert.confirmText = "清空";
                cTMAlert.cancelText = "取消";
                // Confirm and cancel are handled by AiMusicCustomDescribeListener with actions 0
                // and 1. This branch itself changes none of the input; it only shows the alert.
                cTMAlert.confirmListener = new AiMusicCustomDescribeListener(fragment2, 0);
                cTMAlert.cancelListener = new AiMusicCustomDescribeListener(fragment2, 1);
                cTMAlert.show();
                return;
        }
    }
}
