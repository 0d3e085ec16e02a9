/*
 * A topic chip inflated from a layout holding a container, a prompt text, an edit field, a close
 * icon and a small background text view. animateExpand widens the container by 23dp while scaling
 * the close icon in, and uses the icon's visibility to tell whether the chip is already expanded.
 * The package's listener classes read the public view fields directly to animate the container
 * width and the background view's size and margins. setTopic switches the chip from prompt mode to
 * showing a given topic.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.lyric.model.UploadTopicModel;
import com.galnelio.createmusic.utils.UiUtil;

public class TopicAddView extends FrameLayout {

    public final RelativeLayout containerLayout;
    public final AppCompatTextView textAddTopic;
    public final AppCompatEditText editAddTopic;
    public final AppCompatImageView imgClose;
    public final AppCompatTextView textBg;

    public TopicAddView(@NonNull Context context) {
        this(context, null);
    }

    public TopicAddView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicAddView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // lookups below search that tree; each field is final and set only here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_publisher_view_add_topic, this);
        containerLayout = view.findViewById(R.id.container_layout);
        textAddTopic = view.findViewById(R.id.text_add_topic);
        editAddTopic = view.findViewById(R.id.edit_add_topic);
        imgClose = view.findViewById(R.id.img_close);
        textBg = view.findViewById(R.id.tv_bg_num);
    }

    public final void animateExpand() {
        RelativeLayout textTopBg = containerLayout;
        AppCompatImageView imgClose = this.imgClose;
        // A visible close icon marks the chip as already expanded, so a second call does nothing;
        // hiding the icon again, as ScaleEndListener does, allows another expand.
        if (imgClose.getVisibility() == View.VISIBLE) {
            return;
        }
        int fromWidth = textTopBg.getWidth();
        // Animates from the current width to 23dp wider, e.g. 200px at density 2 becomes 246px;
        // before the first layout getWidth is 0, so the animation would start from 0.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(fromWidth, (int) (fromWidth + (UiUtil.dpToPx(23))));
        widthAnimator.setDuration(300);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.start();
        // ExpandWidthUpdateListener writes each value into containerLayout's width and requests
        // layout.
        widthAnimator.addUpdateListener(
                new ExpandWidthUpdateListener(this)
        );

        // The icon is made visible before its scale animators start, so it grows from 0 to full
        // size in view; this also sets the guard checked above.
        imgClose.setVisibility(VISIBLE);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imgClose, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imgClose, "scaleY", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        // X and Y scale together from 0 to 1 over 300 ms, the same duration as the width
        // animation, so the icon and the container finish together.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public AppCompatEditText getEditAddTopicView() {
        return editAddTopic;
    }

    public AppCompatImageView getImgClose() {
        return imgClose;
    }

    public AppCompatTextView getTextAddTopic() {
        return textAddTopic;
    }

    public AppCompatTextView getTextBg() {
        return textBg;
    }

    public RelativeLayout getContainerLayout() {
        return containerLayout;
    }

    /**
     * Switches to topic mode: hides the prompt, turns the background view into a 20dp
     * theme-coloured circle showing '#' inset 4dp from the top left, and shows the edit field with
     * the topic text and its id.
     */
    public void setTopic(UploadTopicModel topic) {
        textAddTopic.setVisibility(View.GONE);

        textBg.setText("#");
        // The cast requires textBg's background to be a GradientDrawable, otherwise it throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) textBg.getBackground();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        // 设置圆形的宽高
        int circleSize = (int) UiUtil.dpToPx(20); // 20dp
        // Width and height get the same size so the background draws as a circle, e.g. 60px at
        // density 3.
        textBg.getLayoutParams().width = circleSize;
        textBg.getLayoutParams().height = circleSize;

        ((RelativeLayout.LayoutParams) textBg.getLayoutParams()).leftMargin = (int) UiUtil.dpToPx(4);
        ((RelativeLayout.LayoutParams) textBg.getLayoutParams()).topMargin = (int) UiUtil.dpToPx(4);

        editAddTopic.setVisibility(View.VISIBLE);
        // Drops the first character, so a topic text of '#pop' shows as 'pop'; an empty text makes
        // substring(1) throw StringIndexOutOfBoundsException.
        editAddTopic.setText(topic.getText().substring(1));
        // The topic id travels with the edit field so it can be read back later with getTag.
        editAddTopic.setTag(topic.getId()); // 设置 tag
    }

}
