/*
 * A CardView whose drawing is clipped to a rounded rectangle with a separate radius for each
 * corner, read from attributes. The constructor zeroes the card's own radius and replaces its
 * background with an empty ColorDrawable, so only the clip path shapes the corners. onDraw builds
 * the path from the drawing rect on every draw.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.galnelio.createmusic.R;

public class RadiusCardView extends CardView {
    public float topLeftRadius;
    /**
     * Only the top-left radius can change after construction, through setTlRadius.
     */
    public final float topRightRadius,bottomRightRadius,bottomLeftRadius;
    public RadiusCardView(@NonNull Context context) {
        this(context,null);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(0);
        // Styleable indices: 0 is bottom-left, 1 is bottom-right, 2 is top-left and 3 is
        // top-right. Each defaults to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrsGroupP);
        topLeftRadius = a.getDimension(2,0f);
        topRightRadius = a.getDimension(3,0f);
        bottomRightRadius = a.getDimension(1,0f);
        bottomLeftRadius = a.getDimension(0,0f);
        a.recycle();
        setBackground(new ColorDrawable());
    }

    public void setTlRadius(float radius){
        topLeftRadius = radius;
        requestLayout();
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        // getDrawingRect includes the scroll offsets, so the clip follows the visible area.
        getDrawingRect(rect);
        RectF rectF = new RectF(rect);
        return rectF;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        RectF rectF = getRectF();
        Path path = new Path();
        // Path.addRoundRect takes x and y radius pairs clockwise from the top-left corner, so each
        // corner repeats its value for a circular arc.
        float[] radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

}
