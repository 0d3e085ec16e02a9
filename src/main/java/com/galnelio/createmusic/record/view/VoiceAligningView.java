/*
 * Draws a horizontal tick ruler with a draggable cursor and reports the tick the cursor lands on.
 * Once the width is known, a posted runnable builds 51 RulingModel ticks, each pairing an x
 * position with a time from -500 to 500. Touches go through onTouchEvent: a GestureDetector moves
 * the cursor on down and scroll, and release snaps it to the nearest tick. seekToTime and
 * setProgress place the cursor from code, and each landing is passed to the OnProgressListener.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class VoiceAligningView extends View {

    /**
     * One paint is shared by all ticks, and onDraw resets its width and color before drawing each
     * tick.
     */
    public final Paint rulerPaint = new Paint();
    public final Paint cursorPaint;

    public final Rect tickRect;
    public final Rect cursorRect;

    public final GestureDetector gestureDetector;

    /**
     * Empty until the posted runnable fills it, so drawing, snapping and seeking do nothing before
     * layout. The list is in ascending x order, which the nearest-tick loops rely on.
     */
    public final ArrayList<RulingModel> rulings = new ArrayList<>();
    /**
     * When false, onTouchEvent returns false, so touches are not consumed and the cursor cannot be
     * dragged.
     */
    public boolean scrollEnabled = true;
    /**
     * Pixel spacing between adjacent ticks.
     */
    public float stepWidth;

    public static final int INITIAL_VALUE = 0;

    public OnProgressListener progressListener;

    public VoiceAligningView(Context context) {
        this(context, null);
    }

    public VoiceAligningView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceAligningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rulerPaint.setStyle(Paint.Style.FILL);
        rulerPaint.setAntiAlias(true);

        tickRect = new Rect();

        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStrokeWidth(UiUtil.dpToPx(2));
        cursorPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_yellow));
        cursorRect = new Rect();

        // 51 ticks across the width; the centre tick (index 25) is time 0, each step is 20.
        post(() -> {
            // Centres a 2dp-wide cursor in the middle of the view, where the time-0 tick sits.
            cursorRect.set((int) (getWidth() / 2 - UiUtil.dpToPx(1)), 0, (int) (getWidth() / 2 + UiUtil.dpToPx(1)),
                    getHeight());
            // Taking 2dp off the width keeps the last tick, which can be 2dp wide, inside the
            // view. For example, if the width minus 2dp is 500px, stepWidth is 10 and tick 30 sits
            // at x=300 with time 100.
            stepWidth = (getWidth() - UiUtil.dpToPx(2)) / 50f;
            for (int i = 0; i < 51; i++) {
                int x = (int) (i * stepWidth);
                RulingModel model;
                if (i == 25) {
                    model = new RulingModel(x, 0);
                } else if (i < 25) {
                    // Left of centre, time rises from -500 at index 0 to -20 at index 24.
                    model = new RulingModel(x, -500 + 20 * i);
                } else {
                    model = new RulingModel(x, (i - 25) * 20);
                }
                rulings.add(model);
            }
            invalidate();
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // On touch down the cursor jumps to the finger. Returning true lets the scroll
                // events that follow reach this listener.
                cursorRect.left = (int) (e.getX() - UiUtil.dpToPx(1));
                cursorRect.right = (int) (e.getX() + UiUtil.dpToPx(1));
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // distanceX is the movement since the previous scroll event, so subtracting it
                // makes the cursor follow the finger.
                cursorRect.left = (int) (cursorRect.left - distanceX);
                cursorRect.right = (int) (cursorRect.right - distanceX);

                // Clamps the cursor inside the view and keeps its 2dp width at either edge.
                if (cursorRect.left <= 0) {
                    cursorRect.left = 0;
                    cursorRect.right = (int) (0 + cursorPaint.getStrokeWidth());
                }

                if (cursorRect.right >= getWidth()) {
                    cursorRect.right = getWidth();
                    cursorRect.left = (int) (cursorRect.right - cursorPaint.getStrokeWidth());
                }
                for (int i = 0; i < rulings.size(); i++) {
                    int position = rulings.get(i).getX();
                    // The ticks ascend, so the first one that passes this test is the tick nearest
                    // the cursor centre. With stepWidth 10 and a centre of 43, a position must
                    // exceed 38, which picks x=40; a centre of 46 picks x=50. The listener hears
                    // this live while the user drags.
                    if (cursorRect.left + UiUtil.dpToPx(1) - position < stepWidth / 2) {
                        if (progressListener != null) {
                            progressListener.onProgressChanged(rulings.get(i));
                        }
                        break;
                    }
                }
                invalidate();
                return true;
            }
        });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ObjectUtils.isEmpty(rulings)) {
            return;
        }
        for (int i = 0; i < rulings.size(); i++) {
            int x = rulings.get(i).getX();
            // The centre tick is full height in light gray. Every fifth tick is 2dp wide and inset
            // 3dp, and the rest are 1dp wide and inset 6dp.
            if (i == 25) {
                rulerPaint.setStrokeWidth(UiUtil.dpToPx(2));
                rulerPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_gray_light));
                tickRect.set(x, 0, (int) (rulerPaint.getStrokeWidth() + x), getHeight());
            } else if (i % 5 == 0) {
                rulerPaint.setStrokeWidth(UiUtil.dpToPx(2));
                rulerPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_gray_dark));
                tickRect.set(x, (int) UiUtil.dpToPx(3), (int) (rulerPaint.getStrokeWidth() + x), (int) (getHeight() - UiUtil.dpToPx(3)));
            } else {
                rulerPaint.setStrokeWidth(UiUtil.dpToPx(1));
                rulerPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_gray_dark));
                tickRect.set(x, (int) UiUtil.dpToPx(6), (int) (rulerPaint.getStrokeWidth() + x), (int) (getHeight() - UiUtil.dpToPx(6)));
            }
            canvas.drawRect(tickRect, rulerPaint);
        }
        // The cursor is drawn last so it stays on top of the ticks.
        canvas.drawRect(cursorRect, cursorPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }

        // On release, snap the cursor onto the matching tick.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < rulings.size(); i++) {
                int position = rulings.get(i).getX();
                if (cursorRect.left + UiUtil.dpToPx(1) - position < stepWidth / 2) {
                    cursorRect.left = position;
                    cursorRect.right = (int) (position + cursorPaint.getStrokeWidth());
                    if (progressListener != null) {
                        progressListener.onProgressChanged(rulings.get(i));
                    }
                    break;
                }
            }
            invalidate();
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Only an exact time match moves the cursor. A time that is not a multiple of 20 within
     * -500..500 leaves the cursor where it is and fires no callback, though the view is still
     * redrawn.
     */
    public final void seekToTime(int time) {
        for (int i = 0; i < rulings.size(); i++) {
            if (time == rulings.get(i).getTime()) {
                cursorRect.left = RulingModel.positionOf(rulings.get(i));
                cursorRect.right = (int) (RulingModel.positionOf(rulings.get(i)) + cursorPaint.getStrokeWidth());
                if (progressListener != null) {
                    progressListener.onProgressChanged(rulings.get(i));
                }
                break;
            }
        }
        invalidate();
    }

    public void setIsScroll(boolean isScrollEnable) {
        this.scrollEnabled = isScrollEnable;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Before layout the rulings are empty, so the seek is posted instead. It is queued behind the
     * constructor's runnable, which builds the ticks first.
     */
    public void setProgress(int progress) {
        if (ObjectUtils.isEmpty(rulings)) {
            post(() -> seekToTime(progress));
        } else {
            seekToTime(progress);
        }
    }

    public interface OnProgressListener {
        void onProgressChanged(RulingModel model);
    }

    /**
     * Immutable pair of a tick's pixel x position and its time value.
     */
    public static class RulingModel implements Serializable {
        private final int x;
        private final int time;

        public RulingModel(int x, int time) {
            this.x = x;
            this.time = time;
        }

        public int getTime() {
            return time;
        }

        public int getX() {
            return x;
        }

        /**
         * Returns the same value as getX, in static form.
         */
        public static int positionOf(RulingModel model) {
            return model.x;
        }
    }
}
