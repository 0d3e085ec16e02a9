package com.galnelio.createmusic.common.view

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * Text-size animator of a [LyricRenderer] line: [view] is the line's text view, [target] the
 * renderer. (Modes 0 and 1 — orb breathing and path progress of a CreatingBackgroundView that isn't
 * in the app — had no caller and were removed; the renderer passes mode 2.)
 */
class OrbAnimatorUpdateListener(val view: View, val mode: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        val renderer = target as LyricRenderer
        val textView = view as AppCompatTextView
        // Pixel units, so the animated value is used as-is rather than scaled as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        if (renderer.style.matchLineHeight) {
            // Line height is truncated to whole pixels, e.g. 23.8 becomes 23.
            TextViewCompat.setLineHeight(textView, value.toInt())
        }
    }
}
