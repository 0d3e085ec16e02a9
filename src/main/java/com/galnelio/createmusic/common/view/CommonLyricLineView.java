/*
 * Draws one lyric line twice: first in a base colour, then, when rendering is on, again in a
 * highlight colour clipped to a width that grows with playback so the sung part looks filled in.
 * setTextSize measures the current lyricText to get textWidth, textHeight and the baseline, so it
 * has to run after setLyricText for those values to match the text. setCurTime turns a playback
 * time into progressWidth using the word timings of lyricSentence and requests a redraw, and
 * onDraw reads that width. setAlignment switches both paints between left and centred text
 * together so the two drawings stay on top of each other.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

/**
 * 句子行
 */
public class CommonLyricLineView extends View {

    /**
     * Text drawn by onDraw; an empty or null value draws nothing.
     */
    public String lyricText;
    public int alignment = 0;
    public boolean isMeasureWithTextSize = true;
    public final TextPaint textPaint = new TextPaint();
    /**
     * Offset added to the vertical centre to get the y of the baseline; recomputed whenever the
     * text size changes.
     */
    public float textBaseline;
    public float textWidth;
    public float textHeight;
    /**
     * Width in pixels of the highlighted part, measured from the left edge of the text; set by
     * setCurTime.
     */
    public float progressWidth;
    public WorkLyricSentence lyricSentence;

    public final TextPaint overPaint;
    public final RectF clipRect;
    public boolean isRender;

    public CommonLyricLineView(Context context) {
        this(context, null);
    }

    public CommonLyricLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLyricLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(UiUtil.spToPx(12));
        textPaint.setAntiAlias(true);
        // The field initializer has already set alignment to 0 here, so both paints start
        // left-aligned; setAlignment changes them later.
        if (alignment == 0)
            textPaint.setTextAlign(Paint.Align.LEFT);
        else
            textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        textBaseline = UiUtil.getTextBaselineOffset(textPaint);

        overPaint = new TextPaint();
        overPaint.setAntiAlias(true);
        overPaint.setTextSize(UiUtil.spToPx(12));
        if (alignment == 0)
            overPaint.setTextAlign(Paint.Align.LEFT);
        else
            overPaint.setTextAlign(Paint.Align.CENTER);
        overPaint.setColor(ContextCompat.getColor(getContext(), R.color.green));
        clipRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(lyricText))
            return;
        float left;
        if (alignment == 0)
            left = 0;
        else
            left = getWidth() / 2f;
        canvas.drawText(lyricText, left, getHeight() / 2f + textBaseline, textPaint);

        // The clip starts where the text starts: x 0 for left alignment, or half the text width
        // left of centre for centred text, because the centred paint draws around x = width / 2.
        if (isRender) {
            if (alignment == 0)
                clipRect.left = 0;
            else
                clipRect.left = getWidth() / 2f - textWidth / 2;
            clipRect.top = 0;
            clipRect.right = clipRect.left + progressWidth;
            clipRect.bottom = getHeight();
            // Everything drawn after the clip is cut to progressWidth, so only that part of the
            // second drawing covers the base text.
            canvas.clipRect(clipRect);
            canvas.drawText(lyricText, left, getHeight() / 2f + textBaseline, overPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // textHeight stays 0 until setTextSize has run, so the measured height is 0 before that.
        if (isMeasureWithTextSize) {
            setMeasuredDimension(widthMeasureSpec, (int) textHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        if (alignment == 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            overPaint.setTextAlign(Paint.Align.LEFT);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            overPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    public void setCurTime(long curTime) {
        // lyricSentence must be set first; a sentence without word timings leaves progressWidth as
        // it is.
        if (ObjectUtils.isEmpty(lyricSentence.getWordTimeList()))
            return;
        // Before the first word starts or after the last word ends, progressWidth goes back to 0
        // and the highlight disappears.
        if (curTime < lyricSentence.getWordTimeList().get(0).getMilliStart() || curTime > lyricSentence.getWordTimeList().get(lyricSentence.getWordTimeList().size() - 1).getMilliEnd()) {
            progressWidth = 0;
            invalidate();
            return;
        }
        for (int i = 0; i < lyricSentence.getWordTimeList().size(); i++) {
            WorkLyricSentence.WorkLyricSentenceWordTime wordTime = lyricSentence.getWordTimeList().get(i);
            /*
             * 结尾是括号的句子不显示进度
             */
            if (curTime >= wordTime.getMilliStart() && curTime < wordTime.getMilliEnd() && !lyricSentence.getText().endsWith(")")) {
                // Every word is given the same share of the width, whatever its character count.
                float everyWordWidth = textWidth / lyricSentence.getWordTimeList().size();
                // Example: textWidth 200 over 4 words gives 50 per word; in word 2 starting at
                // 1000 ms with a 500 ms duration, curTime 1250 gives 250 / 500 * 50 + 2 * 50 = 125
                // pixels.
                progressWidth = ((float) curTime - wordTime.getMilliStart()) / wordTime.getMilliDuration() * everyWordWidth + i * everyWordWidth;
                invalidate();
                return;
            }
        }
    }

    public void setIsMeasureWithTextSize(boolean isMeasureWithTextSize) {
        this.isMeasureWithTextSize = isMeasureWithTextSize;
    }

    public void setIsRender(boolean isRender) {
        this.isRender = isRender;
    }

    public void setLyricSentence(WorkLyricSentence lyricSentence) {
        this.lyricSentence = lyricSentence;
    }

    public void setLyricText(String lyricText) {
        this.lyricText = lyricText;
    }

    public void setTextColor(@ColorInt int textColor) {
        textPaint.setColor(textColor);
    }

    public void setTextOverColor(@ColorInt int textOverColor) {
        overPaint.setColor(textOverColor);
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        overPaint.setTextSize(textSize);
        textBaseline = UiUtil.getTextBaselineOffset(textPaint);
        Rect bounds = UiUtil.measureText(textPaint, lyricText);
        textWidth = bounds.width();
        // The line's measured height is the glyph bounds height plus the baseline offset.
        textHeight = bounds.height() + textBaseline;
        requestLayout();
    }

}
