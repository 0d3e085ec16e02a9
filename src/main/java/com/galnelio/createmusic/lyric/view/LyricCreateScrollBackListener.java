/*
 * Animation update listener that reads the animated value as an Integer and discards it.
 */
package com.galnelio.createmusic.lyric.view;

import android.animation.ValueAnimator;

class LyricCreateScrollBackListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // Always fails with a NullPointerException.
        throw null;
    }
}
