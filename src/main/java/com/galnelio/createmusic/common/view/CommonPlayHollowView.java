/*
 * Draws a circular play button: an icon centred in a FrameLayout, a full ring around it, and,
 * while playing, a white arc that sweeps clockwise from the top in step with progress. The ring is
 * yellow while playing and uses bgColor otherwise; setColor also tints the icon with that colour.
 * setProgress takes a percentage and turns it into a sweep angle in degrees for onDraw, and
 * setPlay switches both the icon and the drawing mode.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

public class CommonPlayHollowView extends FrameLayout {

    public final Paint ringPaint;
    public final Paint progressPaint;
    public final RectF arcRect;
    public float sweepAngle;
    public boolean isPlaying;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here.
     */
    public final int strokeWidth = (int) UiUtil.dpToPxWithContext(getContext(), 2);
    public final int padding = (int) UiUtil.dpToPxWithContext(getContext(), 1);
    public final AppCompatImageView playIcon;
    /**
     * Ring colour used when not playing; set by setColor.
     */
    public int bgColor;

    public CommonPlayHollowView(@NonNull Context context) {
        this(context, null);
    }

    public CommonPlayHollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPlayHollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.common_selector_circle_hollow_one_bg);
        playIcon = new AppCompatImageView(getContext());
        playIcon.setImageResource(R.drawable.song_triangle);
        addView(playIcon);
        bgColor = ContextCompat.getColor(getContext(), R.color.black_three);
        arcRect = new RectF();

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_two));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPlaying) {
            // While playing, the ring colour is yellow and bgColor is ignored.
            ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow));
        } else {
            ringPaint.setColor(bgColor);
        }
        // The stroke is centred on the oval's path, so a 1dp inset keeps the outer half of the 2dp
        // stroke inside the view.
        arcRect.set(padding, padding, getWidth() - padding, getHeight() - padding);
        // useCenter false so the STROKE paint draws only the ring, without radii to the center.
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        arcRect.set(padding, padding, getWidth() - padding, getHeight() - padding);
        if (isPlaying) {
            // 270 degrees is the top of the circle, so progress grows clockwise from twelve
            // o'clock.
            canvas.drawArc(arcRect, 270, sweepAngle, false, progressPaint);
        } else {
            // When not playing, a zero sweep draws no visible arc, so only the ring shows.
            canvas.drawArc(arcRect, 270, 0, false, progressPaint);
        }
    }

    public void setColor(int color) {
        bgColor = color;
        playIcon.setColorFilter(color);
        invalidate();
    }

    public void setPlay(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (isPlaying)
            playIcon.setImageResource(R.drawable.song_play);
        else
            playIcon.setImageResource(R.drawable.song_triangle);
    }

    public void setProgress(float progress) {
        // Progress is a percentage: 25 gives a 90-degree sweep, a quarter of the ring, and 100
        // gives the full circle.
        sweepAngle = progress * 360 / 100;
        invalidate();
    }

}
