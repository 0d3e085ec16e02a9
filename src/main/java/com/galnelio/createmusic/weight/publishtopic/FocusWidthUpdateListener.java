/*
 * Applies each integer value of an animation to the width of TopicAddView's container and requests
 * layout; the animator must produce Integer values (ofInt), or the cast throws ClassCastException.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;

class FocusWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TopicAddView view;

    public FocusWidthUpdateListener(TopicAddView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        view.containerLayout.getLayoutParams().width = v;
        view.requestLayout();
    }
}
