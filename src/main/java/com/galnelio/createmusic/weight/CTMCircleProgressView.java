/*
 * Draws a pie wedge in the accent color over a fixed background drawable. The wedge starts at the
 * top and grows clockwise as progress rises from 0 to 100.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.galnelio.createmusic.R;

public class CTMCircleProgressView extends FrameLayout {
    public final Paint paint;
    public final RectF rect;
    public float sweepAngle;
    public CTMCircleProgressView(@NonNull Context context) {
        this(context,null);
    }

    public CTMCircleProgressView(@NonNull Context context,@Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CTMCircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_sound_effect_normal);
        // A non-null background also clears the view group's skip-draw flag, which is what lets
        // onDraw below run for this FrameLayout.
        setBackground(drawable);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(),R.color.accent));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc uses the full view bounds, and the same RectF is reused each frame. A start
        // angle of 270 is the top in Android's clockwise angles, and useCenter true closes the arc
        // into a wedge.
        rect.set(0,0,getWidth(),getHeight());
        // 绘制圆形进度条
        canvas.drawArc(rect, 270, sweepAngle, true, paint);
    }

    public void setProgress(float progress){
        // Percent to degrees: 25 gives 90 degrees and 100 a full circle. Nothing is clamped, and
        // each call redraws.
        sweepAngle = progress * 360 / 100;
        invalidate();
    }
}
