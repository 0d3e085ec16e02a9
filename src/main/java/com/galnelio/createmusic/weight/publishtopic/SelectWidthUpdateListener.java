/*
 * Sets the background label's width to each animated value and requests layout, so the label
 * narrows toward its selected size frame by frame.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;

class SelectWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TopicSelectClickListener clickListener;

    public SelectWidthUpdateListener(TopicSelectClickListener topicSelectClickListener) {
        this.clickListener = topicSelectClickListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        clickListener.textBg.getLayoutParams().width = (int) animation.getAnimatedValue();
        clickListener.textBg.requestLayout();
    }
}
