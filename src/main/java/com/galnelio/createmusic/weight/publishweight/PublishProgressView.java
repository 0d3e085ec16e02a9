/*
 * A circular progress indicator. setProgress stores a percentage, converts it to a sweep angle and
 * invalidates; onDraw then paints a track circle, a theme-coloured arc starting at the top and the
 * percentage text centred in the view. The paints and the arc rectangle are created once in the
 * constructor and reused on every draw.
 */
package com.galnelio.createmusic.weight.publishweight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

public class PublishProgressView extends View {

    public final Paint trackPaint = new Paint();
    public final Paint progressPaint;
    /**
     * Degrees of arc to draw, derived from progress by setProgress; 360 is a full ring.
     */
    public float sweepAngle;
    public int progress;
    public final RectF arcRect;
    public final TextPaint textPaint;

    //绘制文本时基线相对中心的偏移
    public final float textOffset;

    public PublishProgressView(Context context) {
        this(context, null);
    }

    public PublishProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.publish_progress_track));
        trackPaint.setStrokeWidth(UiUtil.dpToPx(4));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        progressPaint.setStrokeWidth(UiUtil.dpToPx(4));

        arcRect = new RectF();

        textPaint = new TextPaint();
        textPaint.setTextSize(UiUtil.spToPx(28));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_color_3));
        // Computed once from the 28sp text size set above; if textPaint's size were changed later,
        // this offset would no longer centre the text.
        textOffset = UiUtil.getTextBaselineOffset(textPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track radius is half the width minus one stroke width, e.g. a 200px-wide view with
        // an 8px stroke gives radius 92; only the width sets the radius, so a non-square view
        // still draws a circle.
        canvas.drawCircle(
                getWidth() / 2f,
                getHeight() / 2f,
                getWidth() / 2f - trackPaint.getStrokeWidth(),
                trackPaint
        );

        // The rectangle is inset 4dp, the same as the stroke width, so the arc's radius is width/2
        // − 4dp and lies on the track circle when the view is square.
        arcRect.set(
                UiUtil.dpToPx(4),
                UiUtil.dpToPx(4),
                getWidth() - UiUtil.dpToPx(4),
                getHeight() - UiUtil.dpToPx(4)
        );
        // In Android's angle convention 0 is at three o'clock and angles grow clockwise, so
        // starting at 270 makes progress grow clockwise from the top; useCenter false draws only
        // the stroke, not a wedge.
        canvas.drawArc(arcRect, 270f, sweepAngle, false, progressPaint);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + textOffset, textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // progress * 360 is integer math before the float division, e.g. 25 gives 9000 / 100f = 90
        // degrees; the value is not clamped, and the text shows the raw number.
        this.sweepAngle = (progress * 360) / 100f;
        invalidate();
    }
}
