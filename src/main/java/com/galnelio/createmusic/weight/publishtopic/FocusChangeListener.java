/*
 * Reacts to a chip's text field gaining or losing focus. On focus, a chip whose close icon is
 * showing is narrowed by dpToPx(23) over 300 ms while the icon scales to zero, and the host
 * listener is told editing began. On losing focus, a chip with text is expanded again, and an
 * empty chip is reset through finishEditing.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galnelio.createmusic.utils.UiUtil;

class FocusChangeListener implements View.OnFocusChangeListener {
    private final TopicAddLayout layout;
    private final TopicAddView topicView;

    public FocusChangeListener(TopicAddLayout layoutMain, TopicAddView topicAddView) {
        this.layout = layoutMain;
        this.topicView = topicAddView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only a chip that currently shows its close icon gets the shrink and icon animation;
            // any other chip is left as it is.
            if (topicView.getImgClose().getVisibility() == View.VISIBLE) {
                // The target width is the container's current width minus dpToPx(23), which makes
                // room while the close icon scales away.
                ValueAnimator intValueAnimator =
                        ValueAnimator.ofInt(
                                        topicView.getContainerLayout().getWidth(),
                                        (int) (topicView.getContainerLayout().getWidth() - UiUtil.dpToPx(23)))
                                .setDuration(300);
                intValueAnimator.setInterpolator(new LinearInterpolator());
                intValueAnimator.start();
                intValueAnimator.addUpdateListener(new FocusWidthUpdateListener(topicView));
                ObjectAnimator animator = ObjectAnimator.ofFloat(topicView.getImgClose(), "scaleX", 1, 0);
                ObjectAnimator end = ObjectAnimator.ofFloat(topicView.getImgClose(), "scaleY", 1, 0);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator).with(end);
                animatorSet.setDuration(300);
                animatorSet.start();
                animatorSet.addListener(new ScaleEndListener(topicView));
            }
            // The host listener is optional, so it is null-checked before being told of the focus.
            if (layout.editTextChangeListener != null) {
                layout.editTextChangeListener.onEditFocused();
            }
        } else {
            // The text decides the branch. A non-empty field keeps its chip expanded, while an
            // empty field goes to finishEditing to return to the placeholder look.
            if (!TextUtils.isEmpty(topicView.getEditAddTopicView().getText().toString())) {
                topicView.animateExpand();
            } else {
                TopicAddLayout.finishEditing(layout, topicView);
            }
        }
    }
}
