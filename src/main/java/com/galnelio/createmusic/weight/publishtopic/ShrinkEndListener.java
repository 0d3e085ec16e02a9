/*
 * When the attached animation ends, hides TopicAddView's topic edit field and then clears its
 * focus, so the collapsed chip no longer holds input focus.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShrinkEndListener extends AnimatorListenerAdapter {
    public final TopicAddView view;

    public ShrinkEndListener(TopicAddView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.editAddTopic.setVisibility(View.GONE);
        view.editAddTopic.clearFocus();
    }
}
