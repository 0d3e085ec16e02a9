/*
 * Draws a melody line from PointModel points as colored cubic curves, with two flatter guide
 * curves under it, a shaded played region and a vertical cursor. setPointData stores the points
 * and their y range, and onDraw uses that range to map each point into the view. setProgress moves
 * the cursor from playback unless the user is dragging it. Touches go through a GestureDetector: a
 * down inside the cursor's hit area starts a drag that onScroll follows, any other down fires the
 * click listener, and on up or cancel the player seeks to the cursor's share of the duration.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonPlayLineView extends View {

    public ExoMediaPlayer mediaPlayer;
    /**
     * Set by a down inside the cursor's hit area and cleared on up or cancel in onTouchEvent;
     * while it is true, setProgress ignores playback updates so the dragged cursor is not pulled
     * back.
     */
    public boolean touching = false;
    public Paint curvePaint;
    public Paint linePaint;
    public Paint midGuidePaint;
    public Paint lowGuidePaint;
    public Paint bgPaint;
    public RectF bgRect;
    public Paint progressPaint;
    /**
     * Cursor position in pixels from the left edge, kept between zero and the view width.
     */
    public float progressX;
    public RectF progressRect;
    public Paint cursorPaint;
    public RectF cursorRect;
    public boolean bottomAligned;
    /**
     * Fraction of the view height that the main curve's value range spans; onDraw overwrites it
     * with 0.5 whenever bottomAligned is set.
     */
    public float pointYScale = 0.66f;
    /**
     * Raw list whose elements are cast to PointModel wherever they are read; x is a fraction of
     * the width and y is a value normalized against minY and rangeY.
     */
    public List points;
    /**
     * Filled by setPointData; rangeY is never left at zero, so the normalizing division in drawing
     * is always defined.
     */
    public float maxY, minY, rangeY;
    public View.OnClickListener onClickListener;
    public final GestureDetector gestureDetector;
    public boolean drawBg = true;

    public CommonPlayLineView(Context context) {
        this(context, null);
    }

    public CommonPlayLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints and rects are created only outside edit mode, so in the layout preview they stay
     * null; the gesture detector is built in both cases.
     */
    public CommonPlayLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            curvePaint = new Paint();
            curvePaint.setStyle(Paint.Style.STROKE);
            curvePaint.setAntiAlias(true);
            curvePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_2));

            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_2));
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.primary));

            midGuidePaint = new Paint();
            midGuidePaint.setStyle(Paint.Style.STROKE);
            midGuidePaint.setAntiAlias(true);
            midGuidePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_0_5));
            midGuidePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_mid));

            lowGuidePaint = new Paint();
            lowGuidePaint.setStyle(Paint.Style.STROKE);
            lowGuidePaint.setAntiAlias(true);
            lowGuidePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_0_25));
            lowGuidePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_low));

            bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
            bgRect = new RectF();

            progressPaint = new Paint();
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_F1FAFE));
            progressRect = new RectF();

            cursorPaint = new Paint();
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setAntiAlias(true);
            cursorPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            cursorPaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_2));
            cursorRect = new RectF();
        }
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // cursorRect is set in onDraw to 30 dp on either side of progressX; until the
                // cursor is first drawn it is the empty rect at the origin.
                if (e.getX() >= cursorRect.left && e.getX() <= cursorRect.right
                        && e.getY() >= 0 && e.getY() <= getHeight()) {
                    touching = true;
                    return true;
                } else {
                    if (onClickListener != null) {
                        onClickListener.onClick(CommonPlayLineView.this);
                    }
                    return false;
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops a scrolling parent from taking over the gesture while the cursor is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current x, so it is negated to move the
                // cursor along with the finger. progressX is kept between zero and the width.
                progressX = Math.max(0f, Math.min(getWidth(), progressX - distanceX));
                invalidate();
                return false;
            }
        });
    }

    public void setmOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setExoMediaPlayer(ExoMediaPlayer exoMediaPlayer) {
        mediaPlayer = exoMediaPlayer;
    }

    public void setBgColor(int colorInt) {
        bgPaint.setColor(colorInt);
        invalidate();
    }

    public void setIsDrawBg(boolean isDrawBg) {
        drawBg = isDrawBg;
    }

    /**
     * Null or empty data returns early and keeps the previous points and range. Example: ys 2, 5,
     * 3 give minY 2, maxY 5 and rangeY 3; all-equal ys give rangeY 0.1, which places every point
     * at the top of its band.
     */
    public final void setPointData(List data, boolean bottomAligned) {
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        points = data;
        this.bottomAligned = bottomAligned;
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            ys.add(((PointModel) points.get(i)).getY());
        }
        maxY = Collections.max(ys);
        minY = Collections.min(ys);
        rangeY = maxY - minY;
        // 兼容数值都一样的情况，防止除以0导致的错误
        if (rangeY == 0f) {
            rangeY = 0.1f;
        }
        invalidate();
    }

    /**
     * Draws one guide segment with the same mapping as the main curve but with a given scale. With
     * bottomAligned the band is lifted 15 dp, where onDraw lifts the main curve by 5 dp. Example:
     * height 200, scale 0.25, not bottom-aligned: paddingTop = 200 × 0.75 / 2 = 75, so values map
     * into 75..125. Larger y values land lower on screen.
     */
    public final void drawSegment(PointModel p0, PointModel p1, float scale, int i, Paint paint, Canvas canvas) {
        float paddingTop;
        if (bottomAligned) {
            paddingTop = getHeight() * (1 - scale) - UiUtil.dpToPx(15);
        } else {
            paddingTop = getHeight() * (1 - scale) / 2f;
        }
        float x1 = p1.getX() * getWidth();
        float y1 = paddingTop + getHeight() * ((p1.getY() - minY) / rangeY) * scale;
        if (p0 == null) {
            // 第一个点的开始之前绘制线
            canvas.drawLine(0, y1, x1, y1, paint);
        } else {
            // 画线
            float x0 = p0.getX() * getWidth();
            float y0 = paddingTop + getHeight() * ((p0.getY() - minY) / rangeY) * scale;
            float wDiff = x1 - x0;
            Path path = new Path();
            path.moveTo(x0, y0);
            // The first control point stays at y0 and the second at y1, so the curve leaves and
            // enters each point horizontally, giving an S-shaped ease between the two levels.
            path.cubicTo(x0 + 2f * wDiff / 3f, y0, x0 + wDiff / 3f, y1, x1, y1);
            canvas.drawPath(path, paint);
        }
        // After the last point, the line is carried flat to the right edge.
        if (i == points.size() - 1) {
            // 最后一个点之后绘制平线
            canvas.drawLine(x1, y1, getWidth(), y1, paint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without points nothing is drawn at all, not even the background.
        if (ObjectUtils.isEmpty(points)) {
            return;
        }
        if (drawBg) {
            bgRect.set(0, 0, getWidth(), getHeight());
            canvas.drawRect(bgRect, bgPaint);
        }
        /**是否底部操作*/
        if (bottomAligned) {
            // This overwrites the field itself, so the scale stays 0.5 on later draws until
            // setPointYScale changes it again.
            pointYScale = 0.5f;
        }
        for (int i = 0; i < points.size(); i++) {
            PointModel p0;
            if (i > 0) {
                p0 = (PointModel) points.get(i - 1);
            } else {
                p0 = null;
            }
            PointModel p1 = (PointModel) points.get(i);
            float paddingTop;
            if (bottomAligned) {
                // Example: height 200 and pointYScale 0.5 put the curve in 50..150 when centered.
                // When bottom-aligned, the same band is shifted up by 5 dp.
                paddingTop = getHeight() * (1 - pointYScale) - UiUtil.dpToPx(5);
            } else {
                paddingTop = getHeight() * (1 - pointYScale) / 2f;
            }
            float x1 = p1.getX() * getWidth();
            float y1 = paddingTop + getHeight() * ((p1.getY() - minY) / rangeY) * pointYScale;
            if (p0 == null) {
                // 第一个点的开始之前绘制线
                canvas.drawLine(0, y1, x1, y1, linePaint);
            } else {
                // 画线
                float x0 = p0.getX() * getWidth();
                float y0 = paddingTop + getHeight() * ((p0.getY() - minY) / rangeY) * pointYScale;
                float wDiff = x1 - x0;
                Path path = new Path();
                path.moveTo(x0, y0);
                path.cubicTo(x0 + 2f * wDiff / 3f, y0, x0 + wDiff / 3f, y1, x1, y1);
                // A horizontal gradient running from the previous point's note color to this
                // point's note color, both taken from their s values; MIRROR tiling covers any
                // part of the path outside x0..x1. A new shader is made for each segment.
                LinearGradient shader = new LinearGradient(x0, y0, x1, y0,
                        DrawMusicUtil.getNoteColor(getContext(), p0.getS()),
                        DrawMusicUtil.getNoteColor(getContext(), p1.getS()),
                        Shader.TileMode.MIRROR);

                curvePaint.setShader(shader);
                canvas.drawPath(path, curvePaint);
            }
            if (i == points.size() - 1) {
                // 最后一个点之后绘制平线
                canvas.drawLine(x1, y1, getWidth(), y1, linePaint);
            }
            // 画参考线
            drawSegment(p0, p1, pointYScale / 2f, i, midGuidePaint, canvas);
            drawSegment(p0, p1, pointYScale / 4f, i, lowGuidePaint, canvas);
        }
        // 画进度
        progressRect.set(0, 0, progressX, getHeight());
        canvas.drawRect(progressRect, progressPaint);
        // The cursor and its hit rect are only updated while progressX is nonzero, so the touch
        // area follows the last drawn cursor position.
        if (0 != progressX) {
            cursorRect.set(progressX - UiUtil.dpToPx(30), 0, progressX + UiUtil.dpToPx(30), getHeight());
            canvas.drawLine(progressX, 0, progressX, getHeight(), cursorPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event passes through the detector. Its result, true only for a down inside the
        // cursor area, decides whether the rest of the gesture reaches this view.
        boolean reVal = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mediaPlayer != null) {
                // Example: width 400, progressX 100 and duration 60000 seek to 15000.
                mediaPlayer.seekTo((long) ((progressX / getWidth()) * mediaPlayer.getDuration()));
                touching = false;
            }
        }
        return reVal;
    }

    /**
     * progress is a fraction of the whole: 0.25 on a 400 px view puts the cursor at 100 px.
     */
    public void setProgress(float progress) {
        if (!touching) {
            progressX = progress * getWidth();
            invalidate();
        }
    }

    /**
     * Does not invalidate, so the new scale applies on the next draw; onDraw overrides it while
     * bottomAligned is set.
     */
    public void setPointYScale(float pointYScale) {
        this.pointYScale = pointYScale;
    }
}
