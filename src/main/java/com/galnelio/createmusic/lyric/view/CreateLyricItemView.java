/*
 * One editable lyric line with three parts. The input accepts at most 16 characters and no
 * punctuation-only entries. A count label slides horizontally in and out. A container below grows
 * and shrinks in height. Callers store the row's index with setPosition and toggle the focused
 * look and the two animations as the editing state changes.
 */
package com.galnelio.createmusic.lyric.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.lyric.util.LyricInputFilters;
import com.galnelio.createmusic.utils.UiUtil;

public class CreateLyricItemView extends FrameLayout {
    public final AppCompatEditText editTextLyric;
    public final AppCompatTextView textLyricCount;
    public final View animatedContainer;

    /**
     * Row index held for the owner; this class only stores and returns it.
     */
    public int position;

    public CreateLyricItemView(@NonNull Context context) {
        this(context, null);
    }

    public CreateLyricItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateLyricItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_create_lyric_item, this);
        editTextLyric = inflate.findViewById(R.id.edit_lyric);
        // Filters run in array order on each insertion: punctuation-only chunks are dropped first,
        // then LengthFilter trims whatever would push the text past 16 characters.
        editTextLyric.setFilters(new InputFilter[]{new LyricInputFilters(), new InputFilter.LengthFilter(16)});
        textLyricCount = inflate.findViewById(R.id.text_lyric_count);
        animatedContainer = inflate.findViewById(R.id.animated_container_fl);
    }

    public AppCompatEditText getEditTextLyric() {
        return editTextLyric;
    }

    public int getPosition() {
        return position;
    }

    public AppCompatTextView getTextLyricCount() {
        return textLyricCount;
    }

    /**
     * Only swaps the background drawable; focus itself is left to the caller.
     */
    public void setEditTextSelected(boolean selected) {
        if (selected) {
            editTextLyric.setBackgroundResource(R.drawable.bg_lyric_input_focused);
        } else {
            editTextLyric.setBackgroundResource(R.drawable.bg_lyric_input_normal);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTextLyricCountShow(boolean show) {
        if (show) {
            // Returning early keeps a repeated show from restarting the slide while the label is
            // already visible.
            if (textLyricCount.getVisibility() == VISIBLE) {
                return;
            }
            textLyricCount.setVisibility(VISIBLE);
            // Posted so the width is measured after the label becomes visible. With a 60px label,
            // scrollX runs from -60 to 0, drawing the text 60px to the right and clipped, then
            // moving it into place over 500ms.
            textLyricCount.post(() -> {
                ValueAnimator animatorXLeft = ValueAnimator
                        .ofInt(-textLyricCount.getWidth(), 0)
                        .setDuration(500);
                animatorXLeft.setInterpolator(new LinearInterpolator());
                animatorXLeft.start();
                animatorXLeft.addUpdateListener(valueAnimator -> textLyricCount.scrollTo((Integer) valueAnimator.getAnimatedValue(), 0));
            });
        } else {
            textLyricCount.post(() -> {
                ValueAnimator animatorXRight = ValueAnimator
                        .ofInt(0, -textLyricCount.getWidth())
                        .setDuration(500);
                animatorXRight.start();
                animatorXRight.addUpdateListener(valueAnimator -> textLyricCount.scrollTo((Integer) valueAnimator.getAnimatedValue(), 0));
                animatorXRight.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // INVISIBLE rather than GONE keeps the label's space in the layout after
                        // it has slid out.
                        textLyricCount.setVisibility(INVISIBLE);
                    }
                });
            });
        }
    }

    /**
     * Animates the container's layout height between 0 and 170dp over 200ms, requesting a layout
     * on each frame so the parent reflows.
     */
    public void setViewAnimVisibility(boolean isShow) {
        if (isShow) {
            // Made visible before the animation starts so its growth can be seen from height 0.
            animatedContainer.setVisibility(VISIBLE);
            post(() -> {
                ValueAnimator animator = ValueAnimator
                        .ofInt(0, (int) UiUtil.dpToPx(170))
                        .setDuration(200);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                animator.addUpdateListener(valueAnimator -> {
                    // Writes straight into the existing layout params, so the container must
                    // already have params from its parent.
                    animatedContainer.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    animatedContainer.requestLayout();
                });
            });
        } else {
            post(() -> {
                ValueAnimator animator = ValueAnimator
                        .ofInt((int) UiUtil.dpToPx(170), (int) UiUtil.dpToPx(0))
                        .setDuration(200);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                animator.addUpdateListener(valueAnimator -> {
                    animatedContainer.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    animatedContainer.requestLayout();
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // GONE at the end drops the collapsed container from layout entirely.
                        animatedContainer.setVisibility(GONE);
                    }
                });
            });
        }
    }
}
