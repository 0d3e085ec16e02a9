/*
 * Fires when the select animation's width part ends. It shows the chip's text field, gives it
 * focus, and opens the soft keyboard for it using the layout's context.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galnelio.createmusic.utils.UiUtil;

class SelectEndListener extends AnimatorListenerAdapter {

    private final TopicSelectClickListener clickListener;

    public SelectEndListener(TopicSelectClickListener topicSelectClickListener) {
        this.clickListener = topicSelectClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        clickListener.topicView.getEditAddTopicView().setVisibility(
                View.VISIBLE);
        // Focus is requested only after the field is made visible, because a hidden view cannot
        // take focus.
        clickListener.topicView.getEditAddTopicView().requestFocus();
        UiUtil.showSoftInput2(clickListener.topicView.getEditAddTopicView(), clickListener.layout.getContext());
    }
}
