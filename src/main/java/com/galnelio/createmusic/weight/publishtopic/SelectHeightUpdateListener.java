/*
 * Sets the background label's height to each animated value and requests layout, so the label's
 * height follows the select animation frame by frame.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;

class SelectHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TopicSelectClickListener clickListener;

    public SelectHeightUpdateListener(TopicSelectClickListener topicSelectClickListener) {
        this.clickListener = topicSelectClickListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        clickListener.textBg.getLayoutParams().height = (int) animation.getAnimatedValue();
        clickListener.textBg.requestLayout();
    }
}
