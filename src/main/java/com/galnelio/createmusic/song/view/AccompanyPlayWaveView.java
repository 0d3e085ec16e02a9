/*
 * Provides a plain View used as the wave area of AccompanyDetailPlayView, where a click on it
 * triggers the play listener. The constructor sets up two anti-aliased fill paints with a 1 dp
 * stroke width and exposes them as public fields. onDraw defers to View's own drawing.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.utils.UiUtil;

public class AccompanyPlayWaveView extends View {
    /**
     * Both paints get identical style, anti-aliasing and 1 dp stroke width in the constructor; no
     * colour is set there.
     */
    public final Paint basePaint = new Paint();
    public final Paint overlayPaint;

    public AccompanyPlayWaveView(Context context) {
        this(context, null);
    }

    public AccompanyPlayWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccompanyPlayWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        basePaint.setStyle(Paint.Style.FILL);
        basePaint.setAntiAlias(true);
        basePaint.setStrokeWidth(UiUtil.dpToPx(1));
        new Path();

        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setStrokeWidth(UiUtil.dpToPx(1));
        new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    static class FailingRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }
}
