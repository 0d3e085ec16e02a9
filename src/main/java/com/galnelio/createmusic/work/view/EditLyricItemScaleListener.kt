/*
 * Forwards each frame of a float animation to RecordingLyricScrollView.setLyricScale for one edit
 * lyric item, the same way for every action value.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator
import com.galnelio.createmusic.record.view.EditLyricItemView

class EditLyricItemScaleListener(
    scrollView: RecordingLyricScrollView,
    private val view: EditLyricItemView,
    private val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            0 -> {
                // The cast needs a float animator such as one from ValueAnimator.ofFloat; an Int
                // value would throw ClassCastException.
                RecordingLyricScrollView.setLyricScale(
                    view, animation.animatedValue as Float
                )
            }
            else -> {
                RecordingLyricScrollView.setLyricScale(
                    view, animation.animatedValue as Float
                )
            }
        }
    }
}
