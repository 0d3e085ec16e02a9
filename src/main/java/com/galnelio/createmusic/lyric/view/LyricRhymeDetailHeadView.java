/*
 * Shows the header of a rhyme detail: two names, a tinted card, a wrapping grid of words and a
 * button that opens an illustration dialog. The constructor inflates the layout, keeps its parts
 * and wires the fold toggle. setData then colours the parts, fills the grid and posts a
 * measurement that folds the grid to four rows when it is taller. hiddenHeight and expanded, set
 * by that measurement and by the toggle, decide which way and how far the grid height animates.
 */
package com.galnelio.createmusic.lyric.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.fragment.RhymeIllustrationDialogFragment;
import com.galnelio.createmusic.utils.UiUtil;
import com.google.android.flexbox.FlexboxLayout;

public class LyricRhymeDetailHeadView extends FrameLayout {

    public final ConstraintLayout cardLayout;

    public final AppCompatTextView rhymeNameView;
    public final AppCompatTextView rhymeNameCnView;
    public final FlexboxLayout wordsLayout;
    public final LinearLayout expandLayout;
    public final AppCompatTextView expandTextView;
    public final AppCompatImageView expandArrow;
    /**
     * Pixels of the grid hidden while folded, set by the posted measurement in setData. The toggle
     * adds it to or removes it from the current height.
     */
    public int hiddenHeight;
    /**
     * True while the grid shows all its rows.
     */
    public boolean expanded = false;
    public final AppCompatTextView illustrationButton;

    public LyricRhymeDetailHeadView(@NonNull Context context) {
        this(context,null);
    }

    public LyricRhymeDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every final field is found by id in the inflated layout, so that layout must contain each of
     * these ids.
     */
    public LyricRhymeDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_lyric_rhyme_detail_head, this);
        rhymeNameView = inflate.findViewById(R.id.rhy_name);
        rhymeNameCnView = inflate.findViewById(R.id.rhy_name_cn);
        wordsLayout = inflate.findViewById(R.id.fl_rhy_words);
        cardLayout = inflate.findViewById(R.id.cl_rhy_ppt);
        illustrationButton = inflate.findViewById(R.id.tv_rhy_plot);

        expandLayout = inflate.findViewById(R.id.ll_rhy_expand);
        expandTextView = inflate.findViewById(R.id.tv_rhy_expand);
        expandArrow = inflate.findViewById(R.id.iv_rhy_arrow);
        expandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the grid's parent in the layout being a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) wordsLayout.getLayoutParams();
                int end;
                if (expanded){
                    // Both directions start from the grid's current height and move by
                    // hiddenHeight. For example, a 320px grid with hiddenHeight 120 folds to 200.
                    end = wordsLayout.getHeight() - hiddenHeight;
                    expanded = false;
                    expandTextView.setText("展开");
                    ObjectAnimator animator = ObjectAnimator.ofFloat(expandArrow, "rotation", 180f, 0f);
                    animator.setDuration(300);
                    animator.start();
                }else {
                    expanded = true;
                    expandTextView.setText("收起");
                    end = wordsLayout.getHeight() + hiddenHeight;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f);
                    animator.setDuration(300);
                    animator.start();

                }
                int start = wordsLayout.getHeight();
                // The height runs linearly over the same 300ms as the 180° arrow turn, and each
                // frame writes its value into the grid's params.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end).setDuration(300);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.start();
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        int pos = (int) animation.getAnimatedValue();
                        layoutParams.height = pos;
                        wordsLayout.setLayoutParams(layoutParams);
                    }
                });

            }
        });
    }

    /**
     * Applies one template. Each call appends that template's words to the grid without clearing
     * it, and posts a new fold measurement.
     */
    public void setData(RhymeTemplateModel rhymeTemplateModel) {
        // 设置颜色
        int color = ContextCompat.getColor(getContext(), R.color.color_A4AEB6);
        // A non-empty colour must be exactly six hex digits, because both "#" plus it and "#19"
        // plus it have to parse. It becomes the text colour, and the alpha-prefixed form fills the
        // card. Without it, the text is grey and the card keeps its background.
        if (!TextUtils.isEmpty(rhymeTemplateModel.getColor())){
            color = Color.parseColor("#" + rhymeTemplateModel.getColor());
            GradientDrawable background = (GradientDrawable) cardLayout.getBackground();
            background.setColor(Color.parseColor("#19" + rhymeTemplateModel.getColor()));
        }
        rhymeNameView.setText(rhymeTemplateModel.getRhymeName());
        rhymeNameView.setTextColor(color);
        rhymeNameCnView.setText(rhymeTemplateModel.getRhymeNameCN());
        rhymeNameCnView.setTextColor(color);
        illustrationButton.setTextColor(color);
        // The cast needs the button's background to be a GradientDrawable; it gets a 1dp stroke in
        // the chosen colour.
        GradientDrawable vital = (GradientDrawable)illustrationButton.getBackground();
        vital.setStroke((int) UiUtil.dpToPx(1), color);

        // Each word becomes a 16sp text with 10dp left and top margins, and FlexboxLayout wraps
        // the words into rows.
        for (int i = 0; i < rhymeTemplateModel.getWords().size(); i++) {
            RhymeTemplateModel.WordModel wordModel = rhymeTemplateModel.getWords().get(i);
            AppCompatTextView wordsText = new AppCompatTextView(getContext());
            wordsText.setText(wordModel.getText());
            wordsText.setTextSize(16);
            wordsText.setTextColor(color);
            ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) UiUtil.dpToPx(10);
            lp.topMargin = (int) UiUtil.dpToPx(10);
            wordsText.setLayoutParams(lp);
            wordsLayout.addView(wordsText);
        }
        // Measures after layout. One row is taken as the first word's height plus its 10dp top
        // margin; for example, with 50px per row, a grid taller than 200px is clipped to 200px. An
        // empty word list leaves the grid unfolded.
        wordsLayout.post(new Runnable() {
            @Override
            public void run() {
                // 超过四行时折叠，只显示前四行
                if (wordsLayout.getChildCount() > 0 && wordsLayout.getHeight() > (wordsLayout.getChildAt(0).getHeight() + UiUtil.dpToPx(10)) * 4){
                    expandLayout.setVisibility(VISIBLE);
                    // The cut is the height above four rows, truncated to whole pixels. With 50px
                    // rows and a 260px grid, hiddenHeight is 60.
                    hiddenHeight = (int) (wordsLayout.getHeight() -
                            ((wordsLayout.getChildAt(0).getHeight() + (UiUtil.dpToPx(10))) * 4));

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) wordsLayout.getLayoutParams();
                    layoutParams.height = (int) ((wordsLayout.getChildAt(0).getHeight() + (UiUtil.dpToPx(10))) * 4);
                    wordsLayout.setLayoutParams(layoutParams);
                }else {
                    // With four rows or fewer, or no words, the toggle row is removed from the
                    // layout entirely.
                    expandLayout.setVisibility(GONE);
                }
            }
        });

        illustrationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast needs the view to be created with a FragmentActivity as its context.
                FragmentActivity activity = (FragmentActivity) getContext();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                RhymeIllustrationDialogFragment fragment = new RhymeIllustrationDialogFragment();
                Bundle bundle = new Bundle();
                // The whole template goes into the dialog's arguments under key_rhyme_template, so
                // its class must be Serializable.
                bundle.putSerializable("key_rhyme_template",rhymeTemplateModel);
                fragment.setArguments(bundle);
                fragment.show(fragmentManager,"RhymeIllustrationDialogFragment");
            }
        });
    }
}
