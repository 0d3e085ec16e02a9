/*
 * Copies each animated value into both the left and top margin of the background label during
 * selection, moving it inward. The cast requires the label to sit in a RelativeLayout. No layout
 * is requested here; the width and height listeners request it.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SelectMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TopicSelectClickListener clickListener;

    public SelectMarginUpdateListener(TopicSelectClickListener topicSelectClickListener) {
        this.clickListener = topicSelectClickListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((RelativeLayout.LayoutParams) clickListener.textBg.getLayoutParams()).leftMargin = (int) animation.getAnimatedValue();
        ((RelativeLayout.LayoutParams) clickListener.textBg.getLayoutParams()).topMargin = (int) animation.getAnimatedValue();
    }
}
