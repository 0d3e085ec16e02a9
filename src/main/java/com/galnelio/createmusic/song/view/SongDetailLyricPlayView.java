/*
 * Draws two rectangles each frame: a full-size track, then a progress bar from the left edge whose
 * width is the view width times progress. setProgress stores the clamped value and calls
 * invalidate, which schedules the redraw.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;

/**
 * Playback progress line under a lyric: the played fraction (0..1, set by setProgress) is drawn in
 * the theme colour over a grey track.
 */
public class SongDetailLyricPlayView extends View {
    /**
     * Public and writable; a value set here directly skips the clamping in setProgress and shows
     * only after the next invalidate.
     */
    public float progress;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SongDetailLyricPlayView(Context context) {
        this(context, null);
    }

    public SongDetailLyricPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongDetailLyricPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    /** Fraction of the song played; values outside 0..1 (or NaN) are clamped. */
    public void setProgress(float progress) {
        this.progress = Float.isNaN(progress) ? 0f : Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        // Example: width 300 and progress 0.25 fill the first 75 pixels; progress 0 draws an empty
        // rectangle, leaving only the track.
        canvas.drawRect(0, 0, width * progress, height, progressPaint);
    }
}
