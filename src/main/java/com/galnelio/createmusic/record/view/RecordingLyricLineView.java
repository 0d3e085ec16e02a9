/*
 * Draws one lyric line centered twice: first in gray, then in the highlight color clipped to a
 * rectangle starting at the text's left edge and highlightWidth wide, which gives a karaoke fill.
 * setLyricSentence stores the sentence, its text and measured width; setCurTime maps a time to
 * highlightWidth, giving each word an equal share of the width whatever its length. Both paints
 * share the 16sp size and center alignment, so the two passes overlap exactly.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

import java.util.List;

public class RecordingLyricLineView extends View {
    public String text;
    public final TextPaint basePaint = new TextPaint();
    public final float baseline;
    public final TextPaint highlightPaint;

    public WorkLyricSentence lyricSentence;
    public float highlightWidth;
    public float textWidth;
    public final RectF clipRect;

    public RecordingLyricLineView(Context context) {
        this(context, null);
    }

    public RecordingLyricLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingLyricLineView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        basePaint.setTextSize(UiUtil.spToPxWithContext(getContext(), 16));
        basePaint.setTextAlign(Paint.Align.CENTER);
        basePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));
        basePaint.setAntiAlias(true);

        // Computed from basePaint only; valid for highlightPaint too because their sizes match.
        baseline = UiUtil.getTextBaselineOffset(basePaint);

        highlightPaint = new TextPaint();
        highlightPaint.setTextSize(UiUtil.spToPxWithContext(getContext(), 16));
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_0AE0FF));
        highlightPaint.setAntiAlias(true);

        clipRect = new RectF();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // With no text nothing is drawn, not even the highlight.
        if (TextUtils.isEmpty(text))
            return;
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + baseline, basePaint);
        // clip canvas
        clipRect.left = getWidth() / 2f - textWidth / 2;
        clipRect.top = 0;
        clipRect.right = clipRect.left + highlightWidth;
        clipRect.bottom = getHeight();
        // The clip lasts for the rest of this draw, which is why the highlight pass comes after
        // the full base pass.
        canvas.clipRect(clipRect);
        // draw highlight text
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + baseline, highlightPaint);
    }

    public void setCurTime(long curTime) {
        // Requires a sentence set earlier and a non-empty word list, since get(0) is read at once.
        List<WorkLyricSentence.WorkLyricSentenceWordTime> wordTimeList = lyricSentence.getWordTimeList();
        // Times outside the whole sentence span reset the fill to zero.
        if (curTime >= wordTimeList.get(0).getMilliStart() &&
                curTime <= lyricSentence.getWordTimeList().get(lyricSentence.getWordTimeList().size() - 1).getMilliEnd()) {
            for (int i = 0; i < lyricSentence.getWordTimeList().size(); i++) {
                WorkLyricSentence.WorkLyricSentenceWordTime wordTime = lyricSentence.getWordTimeList().get(i);
                // Each word's range is half-open; a time exactly at the last word's end passes the
                // outer check but matches no word, so highlightWidth keeps its previous value.
                if (curTime >= wordTime.getMilliStart() && curTime < wordTime.getMilliEnd()) {
                    // Example: textWidth 200 over 4 words gives 50 each; word i=2 starting at
                    // 1000ms lasting 500ms at curTime 1250 gives progress 0.5 and highlightWidth
                    // 100 + 25 = 125.
                    float textWordWidth = textWidth / lyricSentence.getWordTimeList().size();
                    float progress = ((float) curTime - (float) wordTime.getMilliStart()) / wordTime.getMilliDuration();
                    highlightWidth = textWordWidth * i + textWordWidth * progress;
                    invalidate();
                    break;
                }
            }
        } else {
            highlightWidth = 0;
            invalidate();
        }
    }

    public void setLyricSentence(WorkLyricSentence text) {
        lyricSentence = text;
        this.text = text.getText();
        // Measured with basePaint, the same paint used to draw, so the clip edge lines up with the
        // drawn glyphs.
        textWidth = UiUtil.measureText(basePaint, this.text).width();
        invalidate();
    }

}
