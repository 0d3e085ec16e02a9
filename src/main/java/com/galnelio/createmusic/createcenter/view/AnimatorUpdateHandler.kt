/*
 * Forwards each ValueAnimator frame to a view or callback chosen by kind, casting both owner and
 * animatedValue to the types that branch expects.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.ValueAnimator

class AnimatorUpdateHandler(
    private val owner: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        // Owner type and value type must match kind; a mismatch throws ClassCastException on the
        // first frame.
        when (kind) {
            0 -> {
                val value = it.animatedValue as Int
                (owner as AiMusicDetailLyricView).scrollTo(0, value)
            }
            1 -> (owner as (Float) -> Unit).invoke(it.animatedValue as Float)
            // The progress is set first and then invalidate is called, so the new value gets
            // redrawn.
            2 -> with(it.animatedValue as Float) {
                (owner as CTMSunoSingerCircularProgressView).progress = this
                (owner as CTMSunoSingerCircularProgressView).invalidate()
            }
            else -> (owner as CTMSunoSingerLoadingView).progressView.setProgress(
                it.animatedValue as Float,
                false
            )
        }
    }
}
