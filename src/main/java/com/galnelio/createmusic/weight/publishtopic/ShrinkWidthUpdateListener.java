/*
 * Writes each integer value of an animation into the width of TopicAddView's background text view
 * and re-lays out that view; paired with the height listener, it can resize it in both directions.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;

class ShrinkWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TopicAddView view;

    public ShrinkWidthUpdateListener(TopicAddView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        view.textBg.getLayoutParams().width = v;
        view.textBg.requestLayout();
    }
}
