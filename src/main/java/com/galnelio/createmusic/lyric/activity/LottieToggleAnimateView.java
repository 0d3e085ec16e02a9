package com.galnelio.createmusic.lyric.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Wraps a Lottie view so a single animation can be played forward and back to act as a two-state
 * toggle.
 */
public class LottieToggleAnimateView {
    public final LottieAnimationView animationView;

    public LottieToggleAnimateView(LottieAnimationView animationView,boolean showOnStart) {
        this.animationView = animationView;
        float progress = 0f;
        if (showOnStart ) {
            progress = 1f;
        } else {
            // Starting hidden reverses the speed, so the first toggle flips it back to forward and
            // plays from 0 towards 1.
            animationView.setSpeed(-animationView.getSpeed());
        }
        animationView.setProgress(progress);
    }

    public final void setEnabledWithAlpha(boolean enabled) {
        View view = this.animationView;
        view.setEnabled(enabled);
        if (enabled) {
            view.setAlpha(1.0f);
        } else {
            view.setAlpha(0.3f);
        }
    }

    /** The same as toggleAnimation, under the name most screens call. */
    public final void toggle() {
        toggleAnimation();
    }

    // Flips the playback direction on each toggle
    public final void toggleAnimation() {
        LottieAnimationView animationView = this.animationView;
        // Negating the speed on each call makes the next play run the other way from wherever the
        // progress now stands.
        animationView.setSpeed(-animationView.getSpeed());
        // Only starts playback when the animation is not already running; a toggle during a run
        // just reverses the running animation.
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    /** Back to the hidden start state (progress 0, next toggle plays forward), e.g. when playback ends. */
    public final void reset() {
        LottieAnimationView animationView = this.animationView;
        animationView.cancelAnimation();
        animationView.setSpeed(-Math.abs(animationView.getSpeed()));
        animationView.setProgress(0f);
    }
}
