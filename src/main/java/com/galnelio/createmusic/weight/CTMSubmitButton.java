/*
 * Text view button that can switch into a loading state, where it draws a spinning icon,
 * optionally followed by its own text, instead of its normal content. initAttributes reads icon,
 * size, colours, text and padding from XML and prepares a scaled icon bitmap. startLoading
 * disables the view and runs an endlessly repeating 0 to 360 animator whose updates go through
 * MultiTargetAnimatorListener. onDraw uses the rotation field only while loading is true and an
 * icon exists. stopLoading, also run on detach, cancels the spin, re-enables the view and resets
 * rotation.
 */
package com.galnelio.createmusic.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.MultiTargetAnimatorListener;

public class CTMSubmitButton extends AppCompatTextView implements Submit {

    public static final int DEFAULT_ROTATION = 0;
    public final Rect textBounds = new Rect();
    public Paint paint;
    public Bitmap icon;
    public float iconSize = 0f;
    public boolean loading = false;
    public ValueAnimator spinAnimator;
    public String text;
    /**
     * backgroundColor 0 means no fill is drawn in the loading state.
     */
    public int rotation, backgroundColor;
    public float textPadding;

    public CTMSubmitButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CTMSubmitButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CTMSubmitButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Renders a drawable into a new ARGB_4444 bitmap at its intrinsic size; size is used only for
     * a dimension that is not positive, and a null drawable yields null. A 48x48 drawable with
     * size 14 still gives a 48x48 bitmap, left for the caller to scale.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        if (drawable == null) {
            return null;
        }

        int w = size;
        int h = size;

        if (drawable.getIntrinsicWidth() > 0) {
            w = drawable.getIntrinsicWidth();
        }
        if (drawable.getIntrinsicHeight() > 0) {
            h = drawable.getIntrinsicHeight();
        }

        Canvas canvas = new Canvas();
        Bitmap mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        canvas.setBitmap(mBitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return mBitmap;
    }

    /** Spin angle (degrees) drawn for the loading icon; set by the spin animator. */
    public final void setSpinRotation(int degrees) {
        rotation = degrees;
    }

    /**
     * The animator is built once and reused, turning 0 to 360 every 1000 ms at constant speed and
     * restarting without end.
     */
    public final void startLoading() {
        loading = true;
        setEnabled(false);
        if (spinAnimator == null) {
            spinAnimator = ValueAnimator.ofInt(0, 360);
            spinAnimator.addUpdateListener(new MultiTargetAnimatorListener(this, 2));
            spinAnimator.setRepeatMode(ValueAnimator.RESTART);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.setDuration(1000);
            spinAnimator.setInterpolator(new LinearInterpolator());
        }
        spinAnimator.start();
    }

    /**
     * Resetting rotation to 0 makes the next start begin upright; the posted redraw lets onDraw
     * fall back to normal drawing.
     */
    public final void stopLoading() {
        loading = false;
        setEnabled(true);
        postInvalidate();
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        rotation = DEFAULT_ROTATION;
    }

    /** Same as startLoading (callers use both names). */
    public final void showLoading() {
        startLoading();
    }

    /** Same as stopLoading (callers use both names). */
    public final void hideLoading() {
        stopLoading();
    }

    /**
     * Attribute values are read by index from the attrsGroupT styleable. Without attrs the paint
     * stays red, iconSize stays 0 and no icon exists, so onDraw uses normal text view drawing
     * until setDrawable supplies an icon.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {

        paint = new Paint();
        // 抗锯齿。
        paint.setAntiAlias(true);
        // 设置文本画笔的填充模式为实心。
        paint.setStyle(Paint.Style.FILL);
        // 设置画笔的颜色为红色
        paint.setColor(Color.RED);
        // 设置画笔的宽度为5像素
        paint.setStrokeWidth(5);

        Bitmap iconBM = null;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.attrsGroupT);

            iconSize = ta.getDimension(1, 14);
            backgroundColor = ta.getColor(2, 0);
            text = ta.getString(3);

            paint.setColor(ta.getColor(4, 0xff000000));
            paint.setTextSize(ta.getDimension(6, 13));
            textPadding = ta.getDimensionPixelSize(5, 0);

            Drawable drawable = ta.getDrawable(0);
            iconBM = drawableToBitmap(drawable, (int)iconSize);
            ta.recycle();
        }

        if (iconBM != null) {
            Matrix matrix = new Matrix();
            // Scales so the icon's height becomes iconSize: a 48 px tall bitmap with iconSize 14
            // gets a factor of about 0.29 and ends near 14 px; the source bitmap is recycled after
            // the filtered copy is made.
            if (iconSize > 0 && iconSize != iconBM.getHeight()) {
                float fac = iconSize / (float) iconBM.getHeight();
                matrix.postScale(fac, fac);
            }
            icon = Bitmap.createBitmap(iconBM, 0, 0, iconBM.getWidth(), iconBM.getHeight(), matrix, true);
            iconBM.recycle();
        }

    }

    /**
     * Stops the endless animator when the view leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();

    }

    @Override
	public final void onDraw(Canvas canvas) {

        // 如果不在加载中就调用父类的 onDraw 方法进行常规的绘制。
        // 如果icon为空，也直接调用父类的 onDraw 方法。
        // 这样就会根据常规的方法按照设置好的方式在屏幕上绘制。
        if (!loading || icon == null) {
            super.onDraw(canvas);
            return;
        }

        // 如果在加载中，就根据icon和text的大小等绘制旋转的 icon。
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }

        if (text != null) {
            // 测量文本的边界矩形，存入 textBounds。
            paint.getTextBounds(text, 0, text.length(), textBounds);

            // Half the icon width, used as the pivot offset on both axes, which treats the icon as
            // square. Example: width 300, icon 14, padding 8 and text 60 give textLeft 109, text
            // at x 131 and the icon centred at 116.
            int iconLeft = icon.getWidth() >> 1;
            // 计算图标与文本整体居中时的左边界：视图宽度减去图标宽度、文本间距和文本宽度后除以 2。
            float textLeft = (getWidth() - this.icon.getWidth() - textPadding - textBounds.width()) / 2f;
            // 计算文本基线的垂直位置，使文本垂直居中。
            float textY = (getHeight() >> 1) + (this.paint.descent() - this.paint.ascent()) / 2f - this.paint.descent();
            canvas.drawText(text, textLeft + icon.getWidth() + textPadding, textY, paint);
            // Moves the origin to the icon's centre so the rotation spins it in place.
            canvas.translate(textLeft + iconLeft, getHeight() >> 1);
            canvas.rotate(rotation);
            canvas.drawBitmap(icon, -iconLeft, -iconLeft, paint);
        } else {
            // Without text, the icon is rotated about the view centre and drawn centred.
            canvas.rotate(rotation, getWidth() >> 1, getHeight() >> 1);
            canvas.drawBitmap(icon,
                    (getWidth() - icon.getWidth()) >> 1,
                    (getHeight() - icon.getHeight()) >> 1,
                    paint);
        }

    }

    public void setDrawable(@Nullable Drawable drawable) {

        // The old icon is released first; if the new drawable is null, icon stays null.
        if (icon != null) {
            icon.recycle();
            icon = null;
        }

        // Uses the current iconSize; with iconSize 0 the drawable keeps its intrinsic size and is
        // not scaled.
        Bitmap iconBM = drawableToBitmap(drawable, (int)iconSize);

        if (iconBM != null) {
            Matrix matrix = new Matrix();
            if (iconSize > 0 && iconSize != iconBM.getHeight()) {
                float fac = iconSize / (float)iconBM.getHeight();
                matrix.postScale(fac, fac);
            }
            icon = Bitmap.createBitmap(iconBM, 0, 0, iconBM.getWidth(), iconBM.getHeight(), matrix, true);

            iconBM.recycle();
        }
    }

}
