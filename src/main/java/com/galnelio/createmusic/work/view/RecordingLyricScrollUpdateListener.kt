/*
 * Applies an Int scroll animation to RecordingLyricScrollView. Action 0 only scrolls vertically;
 * any other action also rescales the lyric items from the new offset, as ContentChangeObserver
 * does with action 1.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator

class RecordingLyricScrollUpdateListener(
    private val view: RecordingLyricScrollView, private val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            0 -> {
                view.scrollTo(0, animation.animatedValue as Int)
            }
            else -> {
                val intValue = animation.animatedValue as Int
                view.scrollTo(0, intValue)
                view.updateItemScale(intValue.toFloat())
            }

        }
    }

}
