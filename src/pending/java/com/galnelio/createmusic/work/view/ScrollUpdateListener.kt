/*
 * Applies an Int scroll animation to RecordingLyricView. Action 0 scrolls and rescales the items
 * from the new offset, and any other action only scrolls.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator

class ScrollUpdateListener(private val view: RecordingLyricView,private val action:Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            0 -> {
                val intValue = animation.animatedValue as Int
                view.scrollTo(0, intValue)
                view.updateItemScales(intValue.toFloat())
            }

            else -> view.scrollTo(0, animation.animatedValue as Int)
        }
    }
}
