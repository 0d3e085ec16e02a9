/*
 * Scrollable lyric panel that builds one CommonLyricLineView per sentence of a LyricModel inside a
 * vertical LinearLayout, then highlights and scrolls to the line whose word timings cover the
 * playback time. setLyric must run first to create the lines. setSong or setWorkInfo then builds a
 * LyricRenderHelper and hands each line the sentence at the same index. setCurTime reads that
 * helper and walks lines and sentences in step. Highlight state lives in currentIndex, which is
 * reset to -1 whenever a lyric with a new id arrives.
 */
package com.galnelio.createmusic.lyric.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.common.view.CommonLyricLineView;
import com.galnelio.createmusic.record.model.LyricRenderHelper;
import com.galnelio.createmusic.record.model.WorkData;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMNestedScrollView;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;
import com.google.gson.reflect.TypeToken;

public class LyricColorDetailView extends CTMNestedScrollView {
    public final boolean animateOnChange;
    public final boolean centerAlign;
    public final float lineSpacing;
    public final LinearLayout lineContainer;
    public LyricModel lyricModel;
    /**
     * Not final: the posted sizing task lowers it to the line count when a lyric has fewer lines,
     * and that lowered value stays for later lyrics; 0 turns the sizing off.
     */
    public int maxVisibleLines;
    public final int normalColor;
    /**
     * Only used in setCurTime's upper bound for auto-scrolling; with the default 2 the bound
     * becomes the child count itself.
     */
    public final int scrollOffset;
    public final float textSize;
    /**
     * When set and lines overflow, the height grows by half a line, one spacing and 4dp beyond the
     * exact fit.
     */
    public final boolean extendHeight;
    /**
     * Index of the child currently coloured main_blue and enlarged; -1 means none.
     */
    public int currentIndex = -1;
    public final boolean renderLyric;
    public LyricRenderHelper renderHelper = null;

    public LyricColorDetailView(Context context) {
        this(context, null);
    }

    public LyricColorDetailView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LyricColorDetailView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Attributes are read by position in R.styleable.LyricColorDetailView. The defaults are
        // centred text, scrolling off, 16sp text, 4 visible lines, scroll offset 2 and 8dp
        // spacing.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LyricColorDetailView);
        this.centerAlign = obtainStyledAttributes.getBoolean(0, true);
        boolean z = obtainStyledAttributes.getBoolean(7, false);
        this.renderLyric = obtainStyledAttributes.getBoolean(1, true);
        this.textSize = obtainStyledAttributes.getDimension(6, UiUtil.spToPxWithContext(getContext(), 16));
        this.normalColor = obtainStyledAttributes.getColor(5, ContextCompat.getColor(getContext(), R.color.lyric_item_text_color));
        this.animateOnChange = obtainStyledAttributes.getBoolean(2, true);
        this.maxVisibleLines = obtainStyledAttributes.getInteger(9, 4);
        this.scrollOffset = obtainStyledAttributes.getInteger(8, 2);
        this.lineSpacing = obtainStyledAttributes.getDimension(4, UiUtil.dpToPxWithContext(getContext(), 8));
        this.extendHeight = obtainStyledAttributes.getBoolean(3, false);
        obtainStyledAttributes.recycle();
        // Index 7 is read only to drive setScrollEnable and defaults to false.
        setScrollEnable(z);
        LinearLayout linearLayout = new LinearLayout(getContext());
        this.lineContainer = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The container is the scroll view's only child, so child index i of the container is
        // sentence index i.
        addView(linearLayout);
    }

    /**
     * Reverses the 1.0 to 1.2 growth applied in setCurTime, scaling textSize back down over 300
     * ms. For example, a textSize of 48px goes from 57.6px to 48px.
     */
    public final void animateLineSize(final CommonLyricLineView commonLyricLineView) {
        if (this.animateOnChange) {
            ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(1.2f, 1.0f).setDuration(300L);
            shrinkAnimator.setInterpolator(new LinearInterpolator());
            shrinkAnimator.start();
            shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    commonLyricLineView.setTextSize(((Float) valueAnimator.getAnimatedValue()).floatValue() * textSize);
                }
            });
        }
    }

    /**
     * Measures only the first line, and it needs at least one line because getChildAt(0) is null
     * on an empty container.
     */
    public int getItemHeight() {
        return this.lineContainer.getChildAt(0).getHeight();
    }

    public void setCurTime(long timeMs) {
        for (int i = 0; i < this.lineContainer.getChildCount(); i++) {
            // Requires renderHelper to be set and to hold at least as many sentences as there are
            // child lines.
            WorkLyricSentence workLyricSentence = this.renderHelper.getLyricSentenceList().get(i);
            // A sentence without word timings stops the update of all following lines.
            if (ObjectUtils.isEmpty(workLyricSentence.getWordTimeList())) {
                break;
            }
            final CommonLyricLineView commonLyricLineView = (CommonLyricLineView) this.lineContainer.getChildAt(i);
            long milliStart = i != 0 ? workLyricSentence.getWordTimeList().get(0).getMilliStart() : 0L;
            if (timeMs >= milliStart && timeMs <= workLyricSentence.getWordTimeList().get(workLyricSentence.getWordTimeList().size() - 1).getMilliEnd() && this.currentIndex != i) {
                commonLyricLineView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                if (this.animateOnChange) {
                    ValueAnimator growAnimator = ValueAnimator.ofFloat(1.0f, 1.2f).setDuration(300L);
                    growAnimator.setInterpolator(new LinearInterpolator());
                    growAnimator.start();
                    growAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            commonLyricLineView.setTextSize(((Float) valueAnimator.getAnimatedValue()).floatValue() * textSize);
                        }
                    });
                }
                int normalColor = this.normalColor;
                // The previously highlighted line is reset, wherever it is.
                if (i > 0 && this.currentIndex != -1) {
                    CommonLyricLineView previousLineView = (CommonLyricLineView) this.lineContainer.getChildAt(this.currentIndex);
                    previousLineView.setTextColor(normalColor);
                    animateLineSize(previousLineView);
                } else if (i == 0 && this.currentIndex != -1) {
                    CommonLyricLineView previousLineView = (CommonLyricLineView) this.lineContainer.getChildAt(this.currentIndex);
                    if (previousLineView != null) {
                        previousLineView.setTextColor(normalColor);
                        animateLineSize(previousLineView);
                        ValueAnimator scrollAnimator = ValueAnimator.ofInt(getScrollY(), 0).setDuration(300L);
                        scrollAnimator.setInterpolator(new LinearInterpolator());
                        scrollAnimator.start();
                        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                                scrollTo(0, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                            }
                        });
                    }
                }
                this.currentIndex = i;
                if (i > 1 && i < (this.lineContainer.getChildCount() - this.scrollOffset) + 2) {
                    int height = ((LinearLayout.LayoutParams) commonLyricLineView.getLayoutParams()).topMargin + commonLyricLineView.getHeight();
                    ValueAnimator scrollAnimator = ValueAnimator.ofInt(getScrollY(), (this.currentIndex - 1) * height).setDuration(300L);
                    scrollAnimator.setInterpolator(new LinearInterpolator());
                    scrollAnimator.start();
                    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            scrollTo(0, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                        }
                    });
                }
            }
            // Every line reached gets the time, not only the highlighted one, so each line view
            // can colour itself.
            commonLyricLineView.setCurTime(timeMs);
        }
    }

    /**
     * Null or sentence-less lyrics are ignored. A lyric with the same id as the current one keeps
     * its views and highlight, and only a new id rebuilds them.
     */
    public void setLyric(LyricModel lyricModel) {
        if (ObjectUtils.isEmpty(lyricModel) || ObjectUtils.isEmpty(lyricModel.getSentences())) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(this.lyricModel) || !this.lyricModel.getId().equals(lyricModel.getId())) {
            this.lineContainer.removeAllViews();
            this.lyricModel = lyricModel;
            this.currentIndex = -1;
            for (int i = 0; i < lyricModel.getSentences().size(); i++) {
                CommonLyricLineView commonLyricLineView = new CommonLyricLineView(getContext());
                if (this.centerAlign) {
                    commonLyricLineView.setAlignment(1);
                } else {
                    commonLyricLineView.setAlignment(0);
                }
                commonLyricLineView.setIsRender(this.renderLyric);
                commonLyricLineView.setLyricText(lyricModel.getSentences().get(i));
                commonLyricLineView.setTextSize(this.textSize);
                commonLyricLineView.setTextColor(this.normalColor);
                // The LinearLayout's addView turns these into LinearLayout.LayoutParams and keeps
                // the margin, which is the type setCurTime casts to.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Spacing goes only between lines, matching the (maxVisibleLines - 1) spacing term
                // in the height formula.
                if (i != 0) {
                    layoutParams.topMargin = (int) this.lineSpacing;
                }
                commonLyricLineView.setLayoutParams(layoutParams);
                this.lineContainer.addView(commonLyricLineView);
            }
            if (this.maxVisibleLines != 0) {
                // Size the view to show at most maxVisibleLines lines once they are measured.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (LyricColorDetailView.this.lineContainer.getChildCount() == 0) {
                            return;
                        }
                        if (LyricColorDetailView.this.lineContainer.getChildCount() < LyricColorDetailView.this.maxVisibleLines) {
                            LyricColorDetailView lyricColorDetailView = LyricColorDetailView.this;
                            lyricColorDetailView.maxVisibleLines = lyricColorDetailView.lineContainer.getChildCount();
                        }
                        // Assumes every line is as tall as the first. For example, 4 lines of 60px
                        // with 24px spacing give 24 × 3 + 60 × 4 = 312px; with extendHeight and
                        // more lines it becomes 312 + 30 + 24 + 4dp.
                        int height = (int) ((LyricColorDetailView.this.lineSpacing * (LyricColorDetailView.this.maxVisibleLines - 1)) + (LyricColorDetailView.this.lineContainer.getChildAt(0).getHeight() * LyricColorDetailView.this.maxVisibleLines));
                        if (LyricColorDetailView.this.extendHeight && LyricColorDetailView.this.lineContainer.getChildCount() > LyricColorDetailView.this.maxVisibleLines) {
                            LyricColorDetailView.this.getLayoutParams().height = (int) (height + (LyricColorDetailView.this.lineContainer.getChildAt(0).getHeight() / 2.0f) + LyricColorDetailView.this.lineSpacing + UiUtil.dpToPxWithContext(LyricColorDetailView.this.getContext(), 4));
                        } else {
                            LyricColorDetailView.this.getLayoutParams().height = height;
                        }
                        LyricColorDetailView.this.requestLayout();
                    }
                });
            }
        }
    }

    /**
     * Sets the height directly. The task posted by setLyric overwrites this value if it runs
     * later.
     */
    public void setLyricHeight(int i) {
        getLayoutParams().height = i;
        requestLayout();
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener onClickListener) {
        this.lineContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Builds the helper from the lyric last given to setLyric, so setLyric must come first. The
     * instanceof check skips sentences with no matching child, since getChildAt returns null past
     * the end.
     */
    public void setSong(SongModel songModel) {
        this.renderHelper = new LyricRenderHelper(this.lyricModel, songModel);
        for (int i = 0; i < this.renderHelper.getLyricSentenceList().size(); i++) {
            if (this.lineContainer.getChildAt(i) instanceof CommonLyricLineView) {
                ((CommonLyricLineView) this.lineContainer.getChildAt(i)).setLyricSentence(this.renderHelper.getLyricSentenceList().get(i));
            }
        }
    }

    public void setWorkInfo(WorkInfo2Model workInfo2Model) {
        // Custom timings from the work's JSON data are used only when their count equals the work
        // lyric's sentence count. Otherwise the helper falls back to the lyric last given to
        // setLyric.
        WorkData workData = (WorkData) GsonUtil.getGson().fromJson(workInfo2Model.getData(), new TypeToken<WorkData>() {
        }.getType());
        if (ObjectUtils.isNotEmpty(workData) && ObjectUtils.isNotEmpty(workData.getCustomLyricTimings()) && ObjectUtils.isNotEmpty(workInfo2Model.getLyric().getSentences()) && workData.getCustomLyricTimings().size() == workInfo2Model.getLyric().getSentences().size()) {
            this.renderHelper = new LyricRenderHelper(workInfo2Model.getLyric(), workInfo2Model.getSong(), workData.getCustomLyricTimings());
        } else {
            this.renderHelper = new LyricRenderHelper(this.lyricModel, workInfo2Model.getSong());
        }
        // Attaches sentences by index, as in setSong, skipping any index with no line view.
        for (int i = 0; i < this.renderHelper.getLyricSentenceList().size(); i++) {
            if (this.lineContainer.getChildAt(i) instanceof CommonLyricLineView) {
                ((CommonLyricLineView) this.lineContainer.getChildAt(i)).setLyricSentence(this.renderHelper.getLyricSentenceList().get(i));
            }
        }
    }
}
