/*
 * Runs when a chip's width collapse ends. It detaches the chip from the layout's row. If exactly
 * two chips then remain and both show their close icon, it appends a new blank chip, so the row
 * again has one chip to type into.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RemoveEndListener extends AnimatorListenerAdapter {
    private final TopicAddLayout layout;
    private final TopicAddView topicView;

    public RemoveEndListener(TopicAddLayout topicAddLayout, TopicAddView topicView) {
        this.layout = topicAddLayout;
        this.topicView = topicView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.topicContainer.removeView(topicView);
        // The refill check applies only when exactly two children remain; any other count leaves
        // the row unchanged.
        if (layout.topicContainer.getChildCount() != 2) {
            return;
        }
        boolean isAllClose = true;
        for (int i = 0; i < layout.topicContainer.getChildCount(); i++) {
            // Every child is cast to TopicAddView, so the row must hold nothing but chips.
            TopicAddView child = (TopicAddView) layout.topicContainer.getChildAt(i);
            if (child.getImgClose().getVisibility() != View.VISIBLE) {
                isAllClose = false;
            }
        }
        if (isAllClose) {
            TopicAddLayout.appendEmptyTopic(layout);
        }
    }
}
