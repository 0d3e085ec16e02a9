/*
 * Animation update listener that unboxes the animated Integer value without storing or using it.
 */
package com.galnelio.createmusic.lyric.view;

import android.animation.ValueAnimator;

class LyricCreateScrollToListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // Always fails with a NullPointerException.
        throw null;
    }
}
