package com.galnelio.createmusic.common.view

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.weight.CTMSubmitButton

/**
 * Mode selects both the cast of target and the value type (Int): 0 text color, 1 scroll y, 2 button progress.
 */
class MultiTargetAnimatorListener(val target:Any, val mode:Int):ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode){
            0->{
                val color =  animation.animatedValue as Int
                (target as AppCompatTextView).setTextColor(color)
            }
            1->{
                val y = animation.animatedValue as Int
                (target as LyricScrollView).scrollTo(0, y)
            }
            2->{
                (target as CTMSubmitButton).let{
                    it.setSpinRotation(animation.animatedValue as Int)
                    // postInvalidate is used so the redraw is queued rather than drawn during the
                    // update call.
                    it.postInvalidate()
                }
            }
            // Modes 3 and up were Material library lambdas (container back helper, drawer scrim,
            // progress drawable) merged into this class; the library serves them itself.
        }
    }
}
