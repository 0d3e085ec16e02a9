/*
 * Draws a pie chart with one wedge per rate, each filled with a radial gradient between its two
 * hex colours and labelled with its text. setData stores the list and requests a redraw. onDraw
 * moves the origin to the centre, starts at the top and sweeps clockwise, giving each wedge 360 ×
 * rate degrees. Nothing is drawn while ObjectUtils reports the list empty.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.lyric.model.RhymeIllustrationModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class RhymeIllustrationPieView extends View {

    /**
     * One shared fill paint, whose shader is replaced for every wedge.
     */
    public final Paint fillPaint = new android.graphics.Paint();

    public final RectF arcBounds;
    public List<RhymeIllustrationModel.Rate> rates;
    public final TextPaint labelPaint;

    public RhymeIllustrationPieView(Context context) {
        this(context,null);
    }

    public RhymeIllustrationPieView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RhymeIllustrationPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 设置扇形的填充样式和颜色
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.holo_blue_bright));
        fillPaint.setAntiAlias(true);

        arcBounds = new RectF();
        labelPaint = new TextPaint();
        labelPaint.setTextSize(UiUtil.spToPx(14));
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_222222));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ObjectUtils.isEmpty(rates)){
            // 将坐标原点移至中心
            canvas.translate((float) getWidth() / 2, (float) getHeight() / 2);

            // 绘制扇形
            float startAngle = -90; // 初始角度
            // The pie fits the shorter side. A 600×400 view gets radius 200, centred at (300,
            // 200).
            float radius = (float) Math.min(getWidth(), getHeight()) / 2; // 半径
            arcBounds.set(-radius, -radius, radius, radius);

            for (int i = 0; i < rates.size(); i++) {
                RhymeIllustrationModel.Rate rate = rates.get(i);
                // Rates are fractions of the full circle, so a rate of 0.25 sweeps 90°.
                float sweepAngle = 360 * rate.getRate(); // 当前扇形的角度
                int start = Color.parseColor("#" + rate.getColorStart());
                int end = Color.parseColor("#" + rate.getColorEnd());

                // MIRROR matters only beyond the radius. Inside the wedge, the colour runs from
                // start at the centre to end at the rim.
                fillPaint.setShader(new RadialGradient(0F, 0F, radius, start, end, Shader.TileMode.MIRROR));

                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, fillPaint);

                // 计算名称位置相对于中心点的偏移量
                double angleRad = (startAngle + sweepAngle / 2) * Math.PI / 180.0;
                double offsetDistance = 2.0f * radius / 3 ;
                float offsetX = (float) (offsetDistance * Math.cos(angleRad));
                float offsetY = (float) (offsetDistance * Math.sin(angleRad));

                // 绘制名称文本

                Rect measureText = UiUtil.measureText(labelPaint,rate.getText());
                // The label is centred horizontally on the anchor, and the anchor's y is the text
                // baseline.
                canvas.drawText(rate.getText(), offsetX - measureText.width()/2f , offsetY, labelPaint);

                // 更新起始角度
                startAngle += sweepAngle;
            }
        }
    }
    /**
     * Keeps the list as given and draws it on the next frame.
     */
    public void setData(List<RhymeIllustrationModel.Rate> data) {
        this.rates = data;
        invalidate();
    }

}
