/*
 * Sets TopicAddView's close icon to GONE when an animation ends, including after a cancel; this
 * also lets animateExpand, which returns early while the icon is visible, run again.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ScaleEndListener extends AnimatorListenerAdapter {
    public final TopicAddView view;

    public ScaleEndListener(TopicAddView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.imgClose.setVisibility(View.GONE);
    }
}
