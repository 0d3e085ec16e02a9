/*
 * Writes each integer value of an animation into the height of TopicAddView's background text view
 * and re-lays out only that view, leaving the container's size alone.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;

class ShrinkHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TopicAddView view;

    public ShrinkHeightUpdateListener(TopicAddView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        view.textBg.getLayoutParams().height = v;
        view.textBg.requestLayout();
    }
}
