package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator
import android.widget.FrameLayout

/**
 * Animation update listener for the work views.
 * [type] selects which view [layout] is.
 */
class ViewAnimationListener(
        val layout: FrameLayout,
        val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The cast of animatedValue has to match what the animator was built with: Int for the scroll
     * types, Float for type 1.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // Scrolls MyWorkDetailLyricView to the animated position
                val value = animation.animatedValue as Int
                (layout as MyWorkDetailLyricView).scrollTo(0, value)
            }
            // Type 1 hands the animated Float straight to the playback controls.
            1 -> {
                val value = animation.animatedValue as Float
                (layout as MyWorkDetailPlaybackControlsView).applyAnimatedValue(value)
            }
            else -> {
                // Scrolls WorkDetailLyricView to the animated position
                val value = animation.animatedValue as Int
                (layout as WorkDetailLyricView).scrollTo(0, value)
            }
        }
    }
}
