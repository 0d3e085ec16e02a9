/*
 * Builds a vertical, padded box of titled lyric sections. Each section has its own toggle row that
 * folds or unfolds its lines. addSection adds a title, a container of lines and the toggle. A
 * posted task measures the lines after layout and clips the container to its first two, storing
 * the cut in hiddenHeight. The toggle reads expanded and hiddenHeight, flips its label, turns the
 * arrow and animates the container height between the clipped and full sizes. The three public
 * fields belong to the whole view, and each addSection call that passes its empty check replaces
 * lyricContainer.
 */
package com.galnelio.createmusic.lyric.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class LyricPublishLyricView extends LinearLayout {

    /**
     * Pixels cut from the line container while folded, which is the space taken by every line
     * after the second. It stays zero until the posted measurement runs, and it is reset to zero
     * when a section has fewer than two lines.
     */
    public int hiddenHeight;
    /**
     * Holds the container of the section added last. The posted measurement and every toggle
     * listener read this field, not a local reference.
     */
    public LinearLayout lyricContainer;
    /**
     * True while the lines show in full. Each toggle tap flips it before choosing the height to
     * animate to.
     */
    public boolean expanded = false;

    public LyricPublishLyricView(Context context) {
        this(context,null);
    }

    public LyricPublishLyricView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Styles only the outer box: vertical, with the input background and 12dp by 8dp padding.
     * Sections are added later through addSection.
     */
    public LyricPublishLyricView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape_bg_input);
        setPadding((int) UiUtil.dpToPx(12),
                (int) UiUtil.dpToPx(8),
                (int) UiUtil.dpToPx(12),
                (int) UiUtil.dpToPx(8));
    }

    /**
     * Appends one section; a list that ObjectUtils reports empty adds nothing, so no title or
     * toggle appears. All child views are built in code, so the sizes, colours and margins set
     * here are their only styling.
     */
    public final void addSection(String title, List<String> lyrics){
        if (ObjectUtils.isEmpty(lyrics)){
            return;
        }
        AppCompatTextView sectionTitleText = new AppCompatTextView(getContext());
        sectionTitleText.setTextSize(14);
        sectionTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
        sectionTitleText.setText(title);
        addView(sectionTitleText);

        lyricContainer = new LinearLayout(getContext());
        // Wrap-content height lets the first layout report the full height of all lines, which the
        // posted task needs before it clips.
        LinearLayout.LayoutParams lyricContainerLp = new LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lyricContainer.setLayoutParams(lyricContainerLp);
        lyricContainer.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < lyrics.size(); i++) {
            AppCompatTextView lyricTitleText = new AppCompatTextView(getContext());
            lyricTitleText.setTextSize(14);
            lyricTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_A4AEB6));
            lyricTitleText.setText(lyrics.get(i));
            lyricContainer.addView(lyricTitleText);
            if (i == 0){
                LinearLayout.LayoutParams lytricTitleTextLp = (LinearLayout.LayoutParams) lyricTitleText.getLayoutParams();
                lytricTitleTextLp.topMargin = (int) UiUtil.dpToPx(8);
            }else {
                LinearLayout.LayoutParams lytricTitleTextLp = (LinearLayout.LayoutParams) lyricTitleText.getLayoutParams();
                lytricTitleTextLp.topMargin = (int) UiUtil.dpToPx(4);
            }
        }
        // Runs after layout so child heights are known. It reads child 1, so a section with one
        // line is left uncollapsed; with five lines of 40px plus a 4dp margin worth 12px, hiddenHeight
        // is 3 × 52 = 156.
        post(new Runnable() {
            @Override
            public void run() {
                if (lyricContainer.getChildCount() < 2) {
                    hiddenHeight = 0;
                    return;
                }
                // 折叠后只显示前两行
                int childMarginTop = ((LinearLayout.LayoutParams) lyricContainer.getChildAt(1).getLayoutParams()).topMargin;
                int childHeight = lyricContainer.getChildAt(1).getHeight() + childMarginTop;
                hiddenHeight = (lyricContainer.getChildCount() - 2) * childHeight;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyricContainer.getLayoutParams();
                // Sets the clipped height: the measured full height minus hiddenHeight, which
                // leaves the first two lines and their margins.
                params.height = lyricContainer.getHeight() - hiddenHeight;
                lyricContainer.setLayoutParams(params);
            }
        });
        // The task above is only queued by post, so the container is already in the hierarchy by
        // the time it runs.
        addView(lyricContainer);

        // Toggle row with a 10sp label and a grey down arrow 3dp to its right. The whole row takes
        // the tap.
        LinearLayout expandLayout = new LinearLayout(getContext());
        expandLayout.setOrientation(LinearLayout.HORIZONTAL);
        AppCompatTextView expandTextView = new AppCompatTextView(getContext());
        expandTextView.setText("展开");
        expandTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_A4AEB6));
        expandTextView.setTextSize(10);
        AppCompatImageView expandArrow = new AppCompatImageView(getContext());
        expandArrow.setImageResource(R.drawable.ic_arrow_down_down);
        expandArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_A4AEB6));
        LinearLayout.LayoutParams expandArrowLp = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        expandArrowLp.gravity = Gravity.CENTER_VERTICAL;
        expandArrowLp.leftMargin = (int) UiUtil.dpToPx(3);
        expandArrow.setLayoutParams(expandArrowLp);
        expandLayout.addView(expandTextView);
        expandLayout.addView(expandArrow);
        expandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This same params object is written again on every animation frame below.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lyricContainer.getLayoutParams();
                int end;
                if (expanded){
                    expanded = false;
                    expandTextView.setText("展开");
                    // Folding targets the current height minus hiddenHeight. With a full height of
                    // 260px and hiddenHeight 156, the box animates from 260 to 104.
                    layoutParams.height = lyricContainer.getHeight() - hiddenHeight;
                    end = lyricContainer.getHeight() - hiddenHeight;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(expandArrow, "rotation", 180f, 0f);
                    animator.setDuration(300);
                    animator.start();
                }else {
                    // Unfolding adds hiddenHeight back to the current height and hides the soft
                    // keyboard first.
                    expanded = true;
                    expandTextView.setText("收起");
                    UiUtil.hideSoftInput(expandTextView,getContext());
                    end = lyricContainer.getHeight() + hiddenHeight;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f);
                    animator.setDuration(300);
                    animator.start();
                }
                // The arrow turn and the height change both last 300ms. Each linear frame writes
                // its integer value into the params and re-applies them, which triggers a new
                // layout at that height.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(lyricContainer.getHeight(), end).setDuration(300);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.start();
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        int pos = (int) animation.getAnimatedValue();
                        layoutParams.height = pos;
                        lyricContainer.setLayoutParams(layoutParams);
                    }
                });
            }
        });
        addView(expandLayout);
    }

}
