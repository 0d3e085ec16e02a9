/*
 * Turns a blank chip into an editable one when tapped. It marks the chip selected, hides the add
 * prompt, and shows '#' on a label recolored to the selected fill. Over 300 ms it shrinks the
 * label to dpToPx(20) square and moves its margins from 0 to dpToPx(4). When the width animation
 * ends, SelectEndListener shows the text field, focuses it and opens the keyboard.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

class TopicSelectClickListener implements View.OnClickListener {
    /**
     * Fields are public so the update and end listeners can reach the layout, the chip, its label
     * and the label's drawable.
     */
    public final TopicAddLayout layout;
    public final TopicAddView topicView;
    public final AppCompatTextView textBg;
    public final GradientDrawable background;

    public TopicSelectClickListener(TopicAddLayout layoutMain, TopicAddView topicAddView, AppCompatTextView appCompatTextView, GradientDrawable gradientDrawable) {
        this.layout = layoutMain;
        this.topicView = topicAddView;
        this.textBg = appCompatTextView;
        this.background = gradientDrawable;
    }

    @Override
    public final void onClick(View v) {
        // The selected flag makes a second tap do nothing until finishEditing clears it for an
        // empty chip.
        if (topicView.isSelected()) {
            return;
        }
        topicView.setSelected(true);
        topicView.getTextAddTopic().setVisibility(View.GONE);
        textBg.setText("#");
        background.setColor(ContextCompat.getColor(layout.getContext(), R.color.color_7875ff));
        ValueAnimator widthAnimator =
                ValueAnimator.ofInt(
                                textBg.getWidth(),
                                (int) UiUtil.dpToPx(20))
                        .setDuration(300);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.start();
        widthAnimator.addUpdateListener(new SelectWidthUpdateListener(this));
        // Only the width animator carries the end listener, so the field is revealed once. The
        // height and margin animators run for the same 300 ms.
        widthAnimator.addListener(new SelectEndListener(this));
        ValueAnimator heightAnimator =
                ValueAnimator.ofInt(
                                textBg.getHeight(),
                                (int) UiUtil.dpToPx(20))
                        .setDuration(300);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.start();
        heightAnimator.addUpdateListener(new SelectHeightUpdateListener(this));
        ValueAnimator marginAnimator =
                ValueAnimator.ofInt(
                                0,
                                (int) UiUtil.dpToPx(4))
                        .setDuration(300);
        marginAnimator.setInterpolator(new LinearInterpolator());
        marginAnimator.start();
        marginAnimator.addUpdateListener(new SelectMarginUpdateListener(this));
    }
}
