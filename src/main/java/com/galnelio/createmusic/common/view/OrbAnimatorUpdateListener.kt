package com.galnelio.createmusic.common.view

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * The type of target must match mode: OrbState for 0 and 1, LyricRenderer otherwise, and view must
 * match as well.
 */
class OrbAnimatorUpdateListener(val view: View, val mode:Int, val target:Any) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(mode){
            0->{
                // The animator must emit Float values; an Int animator fails this cast.
                val value = animator.animatedValue as Float
                (target as CreatingBackgroundView.OrbState).breathScale = value
                view.invalidate()
            }
            1->{
                val value = animator.animatedValue as Float
                (target as CreatingBackgroundView.OrbState).pathProgress = value
                val creatingBackgroundView = view as CreatingBackgroundView
                // Position is recomputed from pathProgress before invalidate so the redraw uses
                // the new point.
                creatingBackgroundView.updateOrbPosition(target)
                view.invalidate()
            }
            else->{
                val value = animator.animatedValue as Float
                (target as LyricRenderer).let {
                    val textView = view as AppCompatTextView
                    // Pixel units, so the animated value is used as-is rather than scaled as sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
                    if (it.style.adjustLineHeight) {
                        // Line height is truncated to whole pixels, e.g. 23.8 becomes 23.
                        TextViewCompat.setLineHeight(textView, value.toInt())
                    }
                }
            }
        }
    }
}
