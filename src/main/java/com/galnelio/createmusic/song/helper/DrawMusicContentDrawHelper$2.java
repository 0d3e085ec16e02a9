package com.galnelio.createmusic.song.helper;

import android.animation.ValueAnimator;

/**
 * Update listener that copies the animator's current value into waveProgress and redraws the view.
 */
class DrawMusicContentDrawHelper$2 implements ValueAnimator.AnimatorUpdateListener {
    public final DrawMusicContentDrawHelper helper;

    public DrawMusicContentDrawHelper$2(DrawMusicContentDrawHelper drawMusicContentDrawHelper) {
        this.helper = drawMusicContentDrawHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DrawMusicContentDrawHelper drawMusicContentDrawHelper = this.helper;
        // The animator must produce Float values, or this cast throws.
        drawMusicContentDrawHelper.waveProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        drawMusicContentDrawHelper.view.invalidate();
    }
}
