/*
 * Applies each animated width value to the chip's layout params and requests layout, so the chip
 * narrows frame by frame while it is being removed.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;

class RemoveWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TopicAddView topicView;

    public RemoveWidthUpdateListener(TopicAddView topicView) {
        this.topicView = topicView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        topicView.getLayoutParams().width = (int) animation.getAnimatedValue();
        topicView.requestLayout();
    }
}
