/*
 * Owns the paints, paths and animators that DrawMusicContentView uses to draw its notes. It reads
 * the view's context and content data once at construction, so the view must already hold its
 * data. A looping pulse animator moves animatedValue from 0 to 2dp and back every 1.5 s and
 * invalidates the view, but skips updates while the view model's titleText is true.
 * drawRhythmLine, called after a note is added, animates waveProgress along a horizontal segment
 * from the last selected note to the next beat. The static listener writes each step back and
 * invalidates the view.
 */
package com.galnelio.createmusic.song.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.view.DrawMusicContentView;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

/**
 * des:绘图管理类
 */
public class DrawMusicContentDrawHelper {

    public static final float smallSpacing = UiUtil.dpToPx(5);
    public static final float largeSpacing = UiUtil.dpToPx(8);
    public float animatedValue; // 脉冲动画的当前值
    public float radius = smallSpacing;
    /**
     * Copied from DrawMusicViewConstant.noteRadius when the helper is built.
     */
    public final float circleRadius = DrawMusicViewConstant.noteRadius;
    public static final float thickCircleStrokeWidth = ResourceUtils.getDimension(R.dimen.dp_2);//绘制调式音的圆圈的宽度

    public final Paint fillPaint;
    public final Paint outlinePaint ; // 空心圆圈的画笔
    public final Paint highlightPaint ; // 背景高亮颜色
    public final Paint selectPaint ; // 选中颜色
    public final Paint borderPaint ; // 空心圆的边框颜色
    public final Paint thickFillPaint; // 绘制实心音
    public final Paint thickStrokePaint ; // 绘制空心音
    public final Path linePath; //线的路径
    public final Paint lineStrokePaint;

    public final Rect textBounds; // 文本边界

    public float waveProgress; // 当前波形动画的进度

    public final ValueAnimator pulseAnimator;

    public final Paint primaryFillPaint ; // 实心圆画笔
    public final Paint secondaryFillPaint ; // 实心圆画笔


    public final DrawMusicContentView view;
    public final Context context;
    public final DrawMusicContentData data;

    public DrawMusicContentDrawHelper(DrawMusicContentView view){
        this.view = view;
        this.context = view.getContext();
        this.data = view.getData();

        // This paint, like the outline, highlight, select, thick fill, thick stroke and line
        // paints, gets no color here; each keeps the default Paint color until drawing code sets
        // one.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textBounds = new Rect();

        // 实心和弦音画笔
        primaryFillPaint = new Paint();
        primaryFillPaint.setStyle(Paint.Style.FILL);
        primaryFillPaint.setAntiAlias(true);
        primaryFillPaint.setStrokeWidth(UiUtil.dpToPx(1));
        primaryFillPaint.setColor(ContextCompat.getColor(context, R.color.e42D15));// 设置实心圆颜色

        // Starts with the same color as primaryFillPaint; the two are separate objects, so one can
        // be recoloured without touching the other.
        secondaryFillPaint = new Paint();
        secondaryFillPaint.setStyle(Paint.Style.FILL);
        secondaryFillPaint.setAntiAlias(true);
        secondaryFillPaint.setStrokeWidth(UiUtil.dpToPx(1));
        secondaryFillPaint.setColor(ContextCompat.getColor(context, R.color.e42D15));// 设置实心圆颜色

        // 空心和弦音背景画笔
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE); // 设置空心圆
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_1));


        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        // 初始化选中颜色
        selectPaint = new Paint();
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setAntiAlias(true);


        //绘制背景没有绘制的调式音
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_1));
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.ECECEC));

        //绘制已绘制的调式音
        thickFillPaint = new Paint();
        thickFillPaint.setStyle(Paint.Style.FILL);
        thickFillPaint.setAntiAlias(true);

        thickFillPaint.setStrokeWidth(thickCircleStrokeWidth);

        thickStrokePaint = new Paint();
        thickStrokePaint.setStyle(Paint.Style.STROKE);
        thickStrokePaint.setAntiAlias(true);

        thickStrokePaint.setStrokeWidth(thickCircleStrokeWidth);

        linePath = new Path();

        lineStrokePaint = new Paint();
        lineStrokePaint.setStyle(Paint.Style.STROKE);
        lineStrokePaint.setAntiAlias(true);
        lineStrokePaint.setStrokeWidth(thickCircleStrokeWidth);

        wavePath = new Path();

        pathMeasure = new PathMeasure();

        // 创建一个 0 -> 2dp -> 0 的动画序列
        pulseAnimator = ValueAnimator.ofFloat(0f, UiUtil.dpToPx(2),0f);
        // Linear over 1500 ms through 0, 2dp, 0: the peak lands at 750 ms, and at 375 ms the value
        // is 1dp.
        pulseAnimator.setDuration(1500); // 动画持续时间
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setRepeatCount(Integer.MAX_VALUE - 1); // 近似无限循环
        pulseAnimator.start();
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // While titleText is true the animator keeps running but its values are dropped:
                // animatedValue stays at its last value, and this listener stops invalidating the
                // view.
                if(view.getViewModel().titleText.getValue() !=null && view.getViewModel().titleText.getValue()){
                    return;
                }
                animatedValue = (float) animation.getAnimatedValue();
                view.invalidate(); // 请求重新绘制
            }
        });
    }

    public ValueAnimator scaleAnimator;

    /**
     * After a new note: traces the rhythm line from that note to the next beat's position
     * (drawn from wavePath by DrawMusicContentView while waveProgress grows).
     */
    public void drawRhythmLine() {
        java.util.List<com.galnelio.createmusic.basemodel.project.CTMMelodyNote> notes = data.getSelectMelodyNoteList();
        // No line is drawn when nothing is selected, when the last note has no RectF yet, or when
        // no beat follows it; waveProgress is reset to 0 in each case.
        if (notes.isEmpty() || notes.get(notes.size() - 1).getRectF() == null
                || notes.size() >= data.getRhythm().getSingleBeats().size()) {
            waveProgress = 0;
            return;
        }
        android.graphics.RectF rectF = notes.get(notes.size() - 1).getRectF();
        // Start and end share the note's vertical center, so the segment is horizontal and its
        // length is the distance between startX and endX.
        float startX = (rectF.left + rectF.right) / 2f;
        float y = (rectF.top + rectF.bottom) / 2f;
        // With n notes selected, beat n is the one after the last note. Example: 3 notes, beat 3
        // starting at 6.0, grid width 40 px and a beats offset of 100 px give endX = 6.0 × 40 +
        // 100 = 340.
        float endX = data.getRhythm().getSingleBeats().get(notes.size()).getStart() * data.getGridWidth() + data.getBeatsStartPointWidth();
        // The segment lives in this local Path and is kept only through pathMeasure; wavePath is
        // not written here.
        Path path = new Path();
        path.moveTo(startX, y);
        path.lineTo(endX, y);
        pathMeasure.setPath(path, false);
        // Cancelling the previous run leaves a single animator writing waveProgress when notes are
        // added quickly.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        // No interpolator is set, so the default ease-in-out applies. For startX 200 and endX 340
        // the length is 140 px, and waveProgress is 70 at 150 ms of the 300 ms run.
        scaleAnimator = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
        scaleAnimator.setDuration(300);
        scaleAnimator.addUpdateListener(new WaveProgressUpdateListener(this));
        scaleAnimator.start();
    }

    public final Path wavePath; // 波形路径

    public final PathMeasure pathMeasure;


    static class WaveProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final DrawMusicContentDrawHelper helper;

        public WaveProgressUpdateListener(DrawMusicContentDrawHelper drawMusicContentDrawHelper) {
            this.helper = drawMusicContentDrawHelper;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            DrawMusicContentDrawHelper drawMusicContentDrawHelper = this.helper;
            // The value is a Float because scaleAnimator is built with ofFloat; it runs from 0 to
            // the measured path length in pixels.
            drawMusicContentDrawHelper.waveProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            drawMusicContentDrawHelper.view.invalidate();
        }
    }
}
