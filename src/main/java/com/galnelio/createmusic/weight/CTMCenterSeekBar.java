/*
 * Draws a horizontal track whose zero point is its middle, filled from the center toward the
 * thumb, and maps thumb position to a value in -100..100. Touches clamp the thumb to stay
 * thumbRadius from either edge, then report start, change and stop through
 * OnSeekBarChangeListener. setProgress maps a value back to a thumb position. Both the initial
 * centering and setProgress are posted, because the width is zero until layout.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

public class CTMCenterSeekBar extends View {

    public final Paint paint;
    public final int progressColor;
    public final int trackColor;
    public final int thumbColor;
    public final int trackHeight;
    public final float thumbRadius;
    /**
     * Thumb center in pixels from the left edge; it stays 0 until the posted centering runs.
     */
    public float thumbX;
    public OnSeekBarChangeListener listener;

    public CTMCenterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressColor = ContextCompat.getColor(getContext(), R.color.text_primary);
        trackColor = ContextCompat.getColor(getContext(), R.color.text_tertiary);
        thumbColor = ContextCompat.getColor(getContext(), R.color.surface);
        trackHeight = (int) UiUtil.dpToPx(4);
        // Truncated to whole pixels before being stored as a float.
        thumbRadius = (int) UiUtil.dpToPx(6);
        paint = new Paint();
        paint.setAntiAlias(true);
        post(() -> {
            thumbX = getWidth() / 2.0F;
            invalidate();
        });
    }

    public int getCurrentPosition() {
        // Offset from center divided by the usable half-width, times 100, truncated toward zero.
        // With width 400 and radius 12 the usable half is 188, so thumbX 388 gives 100, thumbX 12
        // gives -100, and thumbX 294 gives 94 / 188 * 100 = 50.
        return (int) ((thumbX - (getWidth() / 2.0F)) / ((getWidth() / 2.0F) - thumbRadius) * 100);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制轨道
        float centreY = getHeight() / 2;
        // The track is clipped to whole pixels, trackHeight tall and centered vertically; the
        // progress segment is painted over it afterwards.
        float top = (int) (centreY - trackHeight / 2.0F);
        float bottom = (int) (getHeight() / 2 + trackHeight / 2.0F);

        paint.setColor(trackColor);
        paint.setStrokeWidth(trackHeight);
        canvas.drawRect(0, top, getWidth(), bottom, paint);

        paint.setColor(progressColor);
        // The rectangle always runs from the smaller x to the larger, so the fill spans
        // thumb-to-center on the left side and center-to-thumb on the right.
        if (thumbX < getWidth() / 2.0F) {
            canvas.drawRect(thumbX, top, (getWidth() / 2.0F), bottom, paint);
        } else {
            canvas.drawRect((getWidth() / 2.0F), top, thumbX, bottom, paint);
        }

        // 绘制小滑块
        paint.setColor(progressColor);
        // A progress-colored disc with a 3 dp thumb-colored disc on top, drawn last so it sits
        // above the fill.
        canvas.drawCircle(thumbX, getHeight() / 2.0F, thumbRadius, paint);

        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, getHeight() / 2.0F, UiUtil.dpToPx(3), paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar still consumes the gesture but neither moves nor reports.
        if (!isEnabled()) {
            return true;
        }
        int action = event.getAction();
        // The clamp runs for every action, including UP and CANCEL, so the reported stop value
        // comes from the clamped final touch point.
        if (event.getX() < thumbRadius) {
            thumbX = thumbRadius;
        } else if (event.getX() > getWidth() - thumbRadius) {
            thumbX = getWidth() - thumbRadius;
        } else {
            thumbX = event.getX();
        }
        switch (action) {
            // onStartTracking fires before the first onProgressChanged of the gesture.
            case MotionEvent.ACTION_DOWN: {
                if (null != listener) {
                    listener.onStartTracking();
                }
            }
            // 按下时同样刷新进度
            case MotionEvent.ACTION_MOVE:
                invalidate();
                if (null != listener) {
                    listener.onProgressChanged(getCurrentPosition());
                }
                break;
            // CANCEL is handled like UP, so every tracked gesture ends with onStopTracking.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (null != listener) {
                    listener.onStopTracking(getCurrentPosition());
                }
                break;
            }
        }
        // Returning true for DOWN keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * No listener callback fires, and the thumb is placed only once the posted block runs after
     * layout.
     */
    public void setProgress(int progress) {
        post(() -> {
            if (progress < 0) {
                // Inverse of getCurrentPosition, mapping progress over the usable half-width
                // (up to float rounding).
                thumbX = getWidth() / 2.0F - ((getWidth() / 2.0F) - thumbRadius) * Math.abs(progress) / 100;
            } else if (progress > 0) {
                // With width 400 and radius 12, progress 50 gives 200 + 188 * 50 / 100 = 294,
                // matching what getCurrentPosition reads back.
                thumbX = (getWidth() / 2.0F) + ((getWidth() / 2.0F) - thumbRadius) * progress / 100;
            } else {
                thumbX = getWidth() / 2.0F;
            }
            invalidate();
        });
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress);

        void onStopTracking(int progress);

        void onStartTracking();
    }
}
