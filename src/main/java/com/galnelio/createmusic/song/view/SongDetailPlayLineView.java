/*
 * Draws a playback line over a list of points and lets the user drag a cursor along it to seek.
 * setData stores the points and the y range used to scale them. onDraw runs in two passes. The
 * first draws the whole line: flat lines to both edges and cubic curves between points, with each
 * curve drawn in note-colored gradients and then in a solid color. The second pass, clipped to
 * 0..progress, redraws the gradients and adds a dark mask and the cursor line. Touches go through
 * a GestureDetector. A down near the cursor starts a drag, scrolling moves progress, and up or
 * cancel reports the position as a fraction of the width.
 */
package com.galnelio.createmusic.song.view;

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
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SongDetailPlayLineView extends View {

    /**
     * Cursor position in pixels from the left edge, not a fraction. setProgress derives it from a
     * 0..1 value, dragging keeps it within 0..width, and onSeekEnd reports it divided by the
     * width.
     */
    public float progress;

    /**
     * The x of each point is a fraction of the view width, since it is multiplied by getWidth().
     * The list stays null until setData gets a non-empty list, and onDraw draws nothing while it
     * is null or empty.
     */
    public List<PointModel> points;

    /**
     * Set in setData from the points' y values. Each y is normalized as (y - minY) / yRange to the
     * range 0..1 before it is placed on the canvas.
     */
    public float maxY;
    public float minY;
    public float yRange;

    /**
     * Share of the height used by the line band, with the rest split evenly above and below. For
     * example, a 300 px view gets a 51 px top margin and places y values between 51 and 249 px,
     * with the largest y at the bottom.
     */
    public final float heightRatio = 0.66f;
    public final Paint baselinePaint;
    public final Paint guidePaint;
    public final Paint gradientPaint;
    public final Paint curvePaint;

    public OnPlayControllerListener listener;

    public final GestureDetector gestureDetector;

    public final Paint borderPaint;
    public final Paint maskPaint;
    public final Paint cursorPaint;
    public final RectF maskRect;
    /**
     * Touch zone reaching 30 dp on each side of the cursor. onDraw refreshes it only while
     * progress is nonzero, so at zero it keeps the last drawn bounds; onDown tests each touch
     * against it.
     */
    public final RectF cursorRect;
    public final RectF clipRect;
    /**
     * Set when a gesture starts inside cursorRect and cleared on up or cancel. While it is set,
     * setProgress ignores playback updates so the cursor stays under the finger.
     */
    public boolean dragging = false;


    public SongDetailPlayLineView(Context context) {
        this(context, null);}

    public SongDetailPlayLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);}

    public SongDetailPlayLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_2));

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setColor(ContextCompat.getColor(getContext(), R.color.C1));
        curvePaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_1_2));
        curvePaint.setAntiAlias(true);
        baselinePaint = new Paint();
        baselinePaint.setStyle(Paint.Style.STROKE);
        baselinePaint.setAntiAlias(true);
        baselinePaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_2));
        baselinePaint.setColor(ContextCompat.getColor(getContext(), R.color.C30));

        guidePaint = new Paint();
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_1_2));
        guidePaint.setColor(ContextCompat.getColor(getContext(), R.color.C29));

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_1));
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.C26));

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);
        maskRect = new RectF();

        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(ContextCompat.getColor(getContext(), R.color.whiteWithAlpha_60));
        cursorPaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_1_6));
        cursorRect = new RectF();
        clipRect = new RectF();

        // The value onDown returns is what onTouchEvent returns for ACTION_DOWN. A view that
        // declines the down gets no more events of that gesture, so onScroll and the up handling
        // only run after a touch inside cursorRect.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
   @Override
   public boolean onDown(MotionEvent e) {
       // Touching near the cursor starts a drag
       if (e.getX() >= cursorRect.left && e.getX() <= cursorRect.right && e.getY() >= 0 && e.getY() <= getHeight()) {
           dragging = true;
           return true;
       }
	   
	   // A down outside the cursor zone is reported as an outside touch and then declined.
	   if (listener != null) {
           listener.onTouchOutside();
       }
       return false;
   }
   @Override
   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
       // Stops a scrolling parent from taking over the rest of the gesture, so horizontal drags
       // keep reaching this view.
       getParent().requestDisallowInterceptTouchEvent(true);
       // distanceX is the previous minus the current x, so negating it moves the cursor with the
       // finger; progress is kept within 0..width.
       progress += -distanceX;
       progress = Math.max(0, Math.min(progress, getWidth()));
       invalidate();
       return false;
 }
        });
    }
    // Draws the curve from the previous point to this one, with a color gradient between their notes
    public final void drawSegment(PointModel prev, PointModel model, float heightRatio, int index, Canvas canvas) {
     // Top margin of the band, computed from the heightRatio argument. The y mapping below
     // multiplies by the field of the same name instead.
     float canvasMinY = getHeight() * (1 - heightRatio) / 2;
   // The first point has no predecessor, so a flat line runs from the left edge to it at its own
   // height instead of a curve.
   if (prev == null) {
       float endX = model.getX() * getWidth();
       float endY = (model.getY() - minY) / yRange;
       canvas.drawLine(0
               , canvasMinY + getHeight() * this.heightRatio * endY, endX, canvasMinY + getHeight() * this.heightRatio * endY, baselinePaint);
   } else {
       float startX = prev.getX() * getWidth();
       float startY = (prev.getY() - minY) / yRange;
       float endX = model.getX() * getWidth();
       float endY = (model.getY() - minY) / yRange;
       float w = endX - startX;
       Path path = new Path();
       path.moveTo(startX, canvasMinY + getHeight() * this.heightRatio * startY);
       // The first control point sits two thirds across at the start height and the second one
       // third across at the end height, so the curve leaves and arrives level. For example, from
       // x=100 to x=400 (w=300) the control points sit at x=300 and x=200.
       path.cubicTo(startX + 2 * w / 3, canvasMinY + getHeight() * this.heightRatio * startY,
               startX + w / 3, canvasMinY + getHeight() * this.heightRatio * endY,
               endX, canvasMinY + getHeight() * this.heightRatio * endY);
       // Horizontal gradient from the previous note's color to this note's, both taken from getS
       // through DrawMusicUtil. Both ends use the start height, so the color changes only with x,
       // and MIRROR reflects it beyond the two ends.
       LinearGradient linearGradient = new LinearGradient(startX, canvasMinY + getHeight() * this.heightRatio * startY
               ,endX, canvasMinY + getHeight() * this.heightRatio * startY
               , DrawMusicUtil.getNoteColor(getContext(), prev.getS()), DrawMusicUtil.getNoteColor(getContext(), model.getS())
               , Shader.TileMode.MIRROR);
       // The shared paint gets a new shader for each segment before it draws.
       gradientPaint.setShader(linearGradient);
       canvas.drawPath(path, gradientPaint);
   }
   // After the last point a flat line continues to the right edge, so together with the leading
   // line the drawing spans the full width.
   if (index == points.size() - 1) {
       float endX = model.getX() * getWidth();
       float endY = (model.getY() - minY) / yRange;
       canvas.drawLine(endX
               , canvasMinY + getHeight() * this.heightRatio * endY, getWidth(), canvasMinY + getHeight() * this.heightRatio * endY, baselinePaint);
   }
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData has stored a non-empty list.
        if (ObjectUtils.isEmpty(points)) {
            return;
        }
        
     // First pass, unclipped. Each segment is drawn with its gradient and then drawn over in the
     // solid curve color, so the unplayed part shows the solid color.
     for (int i = 0; i < points.size(); i++) {
        PointModel prev = null;
        if (i > 0) {
            prev = points.get(i - 1);
        }
        drawSegment(prev, points.get(i), heightRatio, i, canvas);
        if (i > 0) {
            float canvasMinY = getHeight() * (1 - heightRatio) / 2;

            float startX = points.get(i - 1).getX() * getWidth();
            float startY = (points.get(i - 1).getY() - minY) / yRange;
            float endX = points.get(i).getX() * getWidth();
            float endY = (points.get(i).getY() - minY) / yRange;
            float w = endX - startX;

            Path path = new Path();
            path.moveTo(startX, canvasMinY + getHeight() * heightRatio * startY);
            path.cubicTo(startX + 2 * w / 3, canvasMinY + getHeight() * heightRatio * startY,
                    startX + w / 3, canvasMinY + getHeight() * heightRatio * endY,
                    endX, canvasMinY + getHeight() * heightRatio * endY);
            canvas.drawPath(path, curvePaint);
        } else {
            float canvasMinY = getHeight() * (1 - heightRatio) / 2;

            float endX = points.get(i).getX() * getWidth();
            float endY = (points.get(i).getY() - minY) / yRange;

            canvas.drawLine(0
                    , canvasMinY + getHeight() * heightRatio * endY, endX, canvasMinY + getHeight() * heightRatio * endY, baselinePaint);
        }
        if (i == points.size() - 1) {
            float canvasMinY = getHeight() * (1 - heightRatio) / 2;

            float endX = points.get(i).getX() * getWidth();
            float endY = (points.get(i).getY() - minY) / yRange;

            canvas.drawLine(endX
                    , canvasMinY + getHeight() * heightRatio * endY, getWidth(), canvasMinY + getHeight() * heightRatio * endY, baselinePaint);
        }
    }
     // The played part is drawn again in color, clipped to the current progress
     clipRect.top = 0;
     clipRect.bottom = getHeight();
     clipRect.left = 0;
     clipRect.right = progress;
     // The canvas is never restored, so the clip also limits the mask and cursor drawn after it to
     // 0..progress.
     canvas.clipRect(clipRect);
  // Second pass, inside the clip. The gradient segments are drawn again over the solid curve, so
  // only the played part shows note colors.
  for (int i = 0; i < points.size(); i++) {
      PointModel prev = null;
      if (i > 0) {
          prev = points.get(i - 1);
      }
    drawSegment(prev, points.get(i), heightRatio, i, canvas);
     
        
    }
    // Darkening overlay from the left edge to the cursor, with a horizontal gradient between two
    // translucent blacks.
    maskRect.set(0, 0, progress, getHeight());
    LinearGradient linearGradient = new LinearGradient(0, 0, progress, 0
            , ContextCompat.getColor(getContext(), R.color.blackWithAlpha_6)
            , ContextCompat.getColor(getContext(), R.color.blackWithAlpha_4), Shader.TileMode.MIRROR);
    maskPaint.setShader(linearGradient);
    canvas.drawRect(maskRect, maskPaint);
    // At zero progress the cursor line is not drawn and cursorRect keeps its old bounds.
    if(progress != 0) {
        cursorRect.set(progress - UiUtil.dpToPx(30), 0, progress + UiUtil.dpToPx(30), getHeight());
        canvas.drawLine(progress, 0, progress, getHeight(), cursorPaint);
    }
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. Its result for the down decides whether this view
        // keeps getting the gesture.
        boolean consumedEvent = gestureDetector.onTouchEvent(event);

        // Ends an accepted gesture. It reports the position as a fraction of the width and clears
        // dragging so setProgress takes effect again. For example, progress 250 on a 1000 px view
        // reports 0.25.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                listener.onSeekEnd(progress / getWidth());
            }
            dragging = false;
        }
        return consumedEvent;
    }
    public void setData(List<PointModel> points) {
    // A null or empty list is ignored, and any earlier points and range stay in place.
    if (ObjectUtils.isEmpty(points)) {
        return;
    }
    this.points = points;

    final List<Float> yValList = new ArrayList<>();
    for (int i = 0; i < this.points.size(); i++) {
        yValList.add(this.points.get(i).getY());
    }

    // For example, y values 2, 5 and 8 give minY 2 and yRange 6, so the point at 5 sits halfway
    // down the band.
    maxY = Collections.max(yValList);
    minY = Collections.min(yValList);
    yRange = maxY - minY;
    // With equal y values a zero range would make every normalized y NaN. With 0.1 each point
    // normalizes to 0 and the line sits at the top of the band.
    if (yRange == 0) yRange = 0.1f;
    invalidate();
    }
    /**
     * onSeekEnd gets the cursor position as a 0..1 fraction when an accepted gesture ends.
     * onTouchOutside fires for a down outside the cursor zone.
     */
    public interface OnPlayControllerListener {
        void onSeekEnd(float progress);

        void onTouchOutside();
    }
    public void setOnPlayControllerListener(OnPlayControllerListener listener) {
    this.listener = listener;
    }
     /**
      * Converts a 0..1 fraction to pixels, so 0.5 on an 800 px view gives 400. Before layout the
      * width is 0, so progress stays 0.
      */
     public void setProgress(float progress) {
    if (!dragging) {
        this.progress = getWidth() * progress;
        invalidate();
    }
    }
}
