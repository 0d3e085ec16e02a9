/*
 * Sets both the left and top margins of TopicAddView's background text view to the same animated
 * integer on every frame; the casts require that view's parent to give it
 * RelativeLayout.LayoutParams, or they throw ClassCastException.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class ShrinkMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TopicAddView view;

    public ShrinkMarginUpdateListener(TopicAddView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((RelativeLayout.LayoutParams) view.textBg.getLayoutParams()).leftMargin = (int) animation.getAnimatedValue();
        ((RelativeLayout.LayoutParams) view.textBg.getLayoutParams()).topMargin = (int) animation.getAnimatedValue();

    }
}
