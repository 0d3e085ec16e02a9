/*
 * Scales one recording lyric item uniformly from a float animation, setting scaleX and scaleY to
 * the same animated value for every action.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator
import com.galnelio.createmusic.record.view.RecordingLyricItemView

class ScaleUpdateListener(
    private val view: RecordingLyricItemView, private val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            0 -> {
                // Needs a float animator; a value of 1.2 enlarges the item by a fifth on both
                // axes.
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            else -> {
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
        }
    }
}
