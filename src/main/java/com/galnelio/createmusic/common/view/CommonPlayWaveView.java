/*
 * Draws two PCM channels as mirrored bar charts around the middle line: setPcmData stores both
 * arrays and invalidates, and onDraw draws the left channel upward and the right channel downward.
 * Each sample gets one bar, and the bars share the full width equally. Bar heights use the
 * absolute sample value clipped to 1, so a bar never goes past half the view height. Both paints
 * use the same color.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

/**
 * Draws the PCM frames passed to setPcmData as a two-channel wave over the view's background.
 */
public class CommonPlayWaveView extends View {

    public final Paint wavePaint;
    public final Paint secondWavePaint;

    public CommonPlayWaveView(Context context) {
        this(context, null);
    }

    public CommonPlayWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPlayWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint = new Paint();
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        wavePaint.setStrokeWidth(UiUtil.dpToPxWithContext(getContext(), 1));
        wavePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_low));
        new Path();

        secondWavePaint = new Paint();
        secondWavePaint.setStyle(Paint.Style.FILL);
        secondWavePaint.setAntiAlias(true);
        secondWavePaint.setStrokeWidth(UiUtil.dpToPxWithContext(getContext(), 1));
        secondWavePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_low));
        new Path();
    }

    /**
     * Held as passed in; the next setPcmData replaces them.
     */
    public double[] pcmDataLeft;
    public double[] pcmDataRight;

    /** Latest PCM frame of each channel (samples in -1..1); redraws the wave. */
    public void setPcmData(double[] left, double[] right) {
        pcmDataLeft = left;
        pcmDataRight = right;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Left channel above the middle line, right channel below it.
        drawWave(canvas, pcmDataLeft, wavePaint, -1);
        drawWave(canvas, pcmDataRight, secondWavePaint, 1);
    }

    /**
     * A null or empty channel is skipped, so one channel can be drawn without the other. direction
     * below zero draws from the middle upward, otherwise downward.
     */
    private void drawWave(Canvas canvas, double[] data, Paint paint, int direction) {
        if (data == null || data.length == 0) return;
        float mid = getHeight() / 2f;
        // Float division makes the bars tile the whole width. Example: width 300 and 150 samples
        // give 2 px bars.
        float step = (float) getWidth() / data.length;
        for (int i = 0; i < data.length; i++) {
            // Example: a sample of −0.5 on a 200 px view gives mid 100 and h 50, so the
            // left-channel bar spans 50..100.
            float h = (float) Math.min(1.0, Math.abs(data[i])) * mid;
            canvas.drawRect(i * step, direction < 0 ? mid - h : mid, (i + 1) * step, direction < 0 ? mid : mid + h, paint);
        }
    }
}
