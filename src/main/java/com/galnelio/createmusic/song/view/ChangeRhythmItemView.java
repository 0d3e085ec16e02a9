/*
 * Draws a strip of bar markers. A background band is inset 10dp from top and bottom, and each
 * entry in positions gets a vertical divider with a 1-based number. Dividers whose zero-based
 * index matches a Repeat target also get the repeat icon, and each entry in circlePositions gets a
 * small dot. Every x coordinate is a stored value divided by maxValue and scaled to the view
 * width. The fields are public and nothing here calls invalidate, so a redraw must be requested
 * after changing them. Nothing is drawn while positions is empty.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示重复小节信息
 */
public class ChangeRhythmItemView extends View {

    // 存储注意位置的列表
    public final ArrayList<Float> positions = new ArrayList<>();

    /**
     * The value that maps to the right edge: a position of 30 with maxValue 120 on a 400px-wide
     * view lands at x = 30 / 120 * 400 = 100.
     */
    public Float maxValue;

    // 存储音符位置
    public final ArrayList<Float> circlePositions = new ArrayList<>();

    /**
     * Each Repeat's target is compared with the zero-based divider index, so target 0 marks the
     * divider labelled 1.
     */
    public List<RhythmModel.Repeat> repeats;

    // 画笔
    public final Paint fillPaint;

    /**
     * Drawn with its top-left corner at the divider's x and the band's top edge, unscaled.
     */
    public Bitmap repeatBitmap;

    // 边界矩形
    public final Rect bounds;
    public final Paint linePaint;
    public final Paint textPaint;
    public final Paint dotPaint;

    public ChangeRhythmItemView(Context context) {
        this(context, null);
    }

    public ChangeRhythmItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeRhythmItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff2a2c38));

        bounds = new Rect();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FF404354));
        // A 1dp stroke, also used to shift each divider left by its own width.
        linePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.dp_1));

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FF7141));
        textPaint.setTextSize(ResourceUtils.getDimension(R.dimen.sp_10));
        textPaint.setTextAlign(Paint.Align.CENTER);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FF7141));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The band spans from 10dp to height minus 10dp, leaving margins where dividers extend
        // past the band and where the numbers sit.
        super.onDraw(canvas);

        if (!ObjectUtils.isEmpty(positions)) {
            // 设置边界
            bounds.left = 0;
            bounds.top = (int) UiUtil.dpToPx(10);
            bounds.right = getWidth();
            bounds.bottom = (int) (getHeight() - UiUtil.dpToPx(10));

            // 绘制背景
            canvas.drawRect(bounds, fillPaint);

            // 绘制每个位置的分隔线和序号
            for (int i = 0; i < positions.size(); i++) {
                // Dividers are drawn over the full view height rather than just the band, offset
                // left by the stroke width so they end at x.
                float position = (float) positions.get(i) / maxValue;

                // 将放大后的位置转换为实际的 x 坐标
                float x = position * getWidth();

                // 绘制注意位置线
                canvas.drawLine(x - linePaint.getStrokeWidth(), 0, x - linePaint.getStrokeWidth(), getHeight(), linePaint);

                // Text is centre-aligned, so drawing at x plus the label width centres it one
                // width to the right of the divider; a 6px-wide "3" at x = 100 centres at 106. Its
                // baseline is the view bottom, inside the lower margin.
                Rect textBounds = UiUtil.measureText(textPaint, String.valueOf(i + 1));

                canvas.drawText(String.valueOf(i + 1), position * getWidth() + (textBounds.right - textBounds.left), getHeight(), textPaint);

                // The inner loop breaks on the first match, so a divider gets at most one icon
                // even if several Repeats share its target.
                if (ObjectUtils.isNotEmpty(repeats)) {
                    // 判断是否重复
                    for (int j = 0; j < repeats.size(); j++) {
                        if (repeats.get(j).getTarget() == i) {
                            canvas.drawBitmap(repeatBitmap, x, bounds.top, null);
                            break;
                        }
                    }
                }
            }

            // 绘制音符
            for (int i = 0; i < circlePositions.size(); i++) {
                // 将放大后的位置转换为实际的 x 坐标
                float x = (float) circlePositions.get(i) / maxValue * getWidth();
                // The dot is shifted 1dp right, with radius 1dp, and centred vertically in the
                // band; on a 60dp view the band runs 10dp to 50dp, so the centre is at (50 − 10) /
                // 2 + 10 = 30dp.
                canvas.drawCircle(x + UiUtil.dpToPx(1), (bounds.bottom - bounds.top) / 2f + bounds.top, UiUtil.dpToPx(1), dotPaint);
            }
        }
    }
}
