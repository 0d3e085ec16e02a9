package com.galnelio.createmusic.common.view

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView
import androidx.drawerlayout.widget.DrawerLayout
import com.galnelio.createmusic.weight.CTMSubmitButton
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.google.android.material.progressindicator.DeterminateDrawable

/**
 * Mode selects both the cast of target and the value type: Int for 0-2, with 0 treated as a color.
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
                    it.progressValue = (animation.animatedValue as Int)
                    // postInvalidate is used so the redraw is queued rather than drawn during the
                    // update call.
                    it.postInvalidate()
                }
            }
            3->{
                (target as ClippableRoundedCornerLayout).let {
                    // These Material helpers are invoked directly with the target and animator;
                    // target must be the matching type or the cast throws.
                    MaterialMainContainerBackHelper.b(it, animation)
                }
            }
            4->{
                (target as DrawerLayout).let {
                    DrawerLayoutUtils.a(it, animation)
                }
            }
            else->{
                (target as DeterminateDrawable).let {
                    DeterminateDrawable.b(it, animation)
                }
            }
        }
    }
}
