/*
 * A draggable progress bar. It fills from the left edge up to progress, which is held in pixels,
 * and draws a line at that point. Touches go to a GestureDetector: a press counts only inside
 * lineRect, a band set during onDraw around the line, and scrolling then moves the line. While
 * seeking is true, outside setProgress calls are ignored, so playback updates do not fight the
 * finger. On up or cancel, the position is reported through OnSeekListener as a fraction of the
 * width.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

public class CommonWorkProgressView extends View {
    public final Paint progressPaint;
    public final RectF progressRect;
    public final Paint linePaint;
    public final RectF lineRect;
    /**
     * True from an accepted press until the next up or cancel.
     */
    public boolean seeking = false;
    /**
     * Held in pixels, from 0 to the view's width. setProgress converts an incoming fraction into
     * this unit.
     */
    public float progress;
    public final GestureDetector gestureDetector;
    public OnSeekListener onSeekListener;
    public CommonWorkProgressView(Context context) {
        this(context,null);
    }

    public CommonWorkProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonWorkProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_4E4E4E));
        progressRect = new RectF();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setColor(ContextCompat.getColor(getContext(),R.color.white));
        if (!isInEditMode()){
            linePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_2));
        }

        lineRect = new RectF();

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDown(MotionEvent e) {
                // A press counts only inside lineRect horizontally and within the view's height
                // vertically. Otherwise false is returned and seeking stays false.
                if (e.getX()<lineRect.left||e.getX()>lineRect.right||e.getY()<0||e.getY()>getHeight()){
                    return false;
                }
                seeking = true;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops parent views from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is old minus new, so negating it moves progress with the finger; the
                // value is kept within the width.
                progress = Math.max(0, Math.min(getWidth(), progress - distanceX));
                invalidate();
                return false;
            }
        });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        progressRect.set(0,0,progress,getHeight());
        canvas.drawRect(progressRect,progressPaint);

        if (progress!=0){
            // touch area around the progress line
            lineRect.set(progress - UiUtil.dpToPx(30),0,progress + UiUtil.dpToPx(30),getHeight());

            canvas.drawLine(progress,0,progress,getHeight(),linePaint);
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When onDown returned false, this result is false for the down event, so the rest of that
        // gesture is not delivered to this view.
        boolean result = gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            //滑动停止
            onSeekListener.onSeek(progress/getWidth());
            seeking = false;
        }


        return result;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.onSeekListener = onSeekListener;
    }

    public interface OnSeekListener{
        void onSeek(float progress);
    }

    public void setProgress(float progress){
        if (seeking){
            return;
        }
        // The fraction is scaled to pixels, so 0.5 on a 600 px width gives 300. Before layout the
        // width is 0, which makes progress 0.
        this.progress = progress*getWidth();
        invalidate();
    }
}
