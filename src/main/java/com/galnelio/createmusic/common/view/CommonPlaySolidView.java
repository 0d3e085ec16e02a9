/*
 * Circular play/stop button: a frame with a circle background and a child icon that switches
 * between play and stop images. While it is playing, onDraw adds a full background ring and a
 * progress arc that starts at the top. setIsPlay changes the icon and the playing flag, and
 * setProgress sets the arc's sweep and redraws. The background set in the constructor is what lets
 * this FrameLayout's onDraw run, and the ring is drawn beneath the child icon.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

/**
 * 播放的Solid样式
 */

public class CommonPlaySolidView extends FrameLayout {
    public final Paint bgArcPaint;
    public final RectF arcRect;
    public final AppCompatImageView playIcon;
    public int strokeWidth;
    public int inset;
    public final Paint progressArcPaint;
    public float sweepAngle;
    /**
     * Gates the two rings in onDraw.
     */
    public boolean playing;

    public CommonPlaySolidView(Context context) {
        this(context, null);
    }

    public CommonPlaySolidView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPlaySolidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.circle_play_bg);
        if (!isInEditMode()) {
            // Stroke and inset stay zero in edit mode.
            strokeWidth = (int) UiUtil.dpToPx(2);
            // The inset is half the 2 dp stroke, so the centered stroke's outer edge meets the
            // view's edge.
            inset = (int) UiUtil.dpToPx(1);
        }
        playIcon = new AppCompatImageView(getContext());
        playIcon.setImageResource(R.drawable.icon_play_solid);
        addView(playIcon);
        arcRect = new RectF();

        bgArcPaint = new Paint();
        bgArcPaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_low));
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(strokeWidth);
        bgArcPaint.setAntiAlias(true);
        progressArcPaint = new Paint();
        progressArcPaint.setColor(ContextCompat.getColor(getContext(), R.color.primary_90));
        progressArcPaint.setStyle(Paint.Style.STROKE);
        progressArcPaint.setStrokeWidth(strokeWidth);
        progressArcPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When not playing, only the background and the icon show.
        if (playing) {
            //背景
            arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // useCenter false so the stroke-only paint draws just the ring, without a radius to
            // the center.
            canvas.drawArc(arcRect, 0f, 360f, false, bgArcPaint);
            //计算角度（进度条）
            arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // 270 degrees is the top of the circle; the sweep grows clockwise from there.
            canvas.drawArc(arcRect, 270f, sweepAngle, false, progressArcPaint);
        }
    }

    /**
     * Does not invalidate by itself, so the rings appear or disappear on the next redraw, for
     * example after setProgress.
     */
    public void setIsPlay(boolean isPlay) {
        playing = isPlay;
        if (playing) {
            playIcon.setImageResource(R.drawable.icon_stop_solid);
        } else {
            playIcon.setImageResource(R.drawable.icon_play_solid);
        }
    }

    public void setProgress(float progress) {
        // Progress is on a 0..100 scale: 25 gives a 90-degree arc.
        sweepAngle = progress * 360f / 100f;
        invalidate();
    }
}
