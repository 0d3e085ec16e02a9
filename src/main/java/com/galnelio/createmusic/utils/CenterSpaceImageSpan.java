/*
 * Draws an image span centred vertically on the text line, with extra space before and after it.
 */
package com.galnelio.createmusic.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenterSpaceImageSpan extends ImageSpan {
    public final int leftMargin;
    public final int rightMargin;

    public CenterSpaceImageSpan(@NonNull Drawable drawable, int leftMargin, int rightMargin) {
        super(drawable);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text centre minus half the drawable height, assuming the bounds start at 0; e.g. y 100,
        // ascent -40, descent 10 and height 20 give 85 - 10 = 75.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x + leftMargin, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Reserving both margins in the width keeps the following text clear of the image.
        return super.getSize(paint, text, start, end, fm) + leftMargin + rightMargin;
    }
}
