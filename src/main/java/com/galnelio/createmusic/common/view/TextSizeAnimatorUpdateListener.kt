/*
 * On each frame, sets the text view's size to the scroll view's textSize times the animator's
 * Float value; every mode does the same. For example, a base of 16 and a value of 1.25 give 20.
 */
package com.galnelio.createmusic.common.view

import android.animation.ValueAnimator
import android.widget.TextView

class TextSizeAnimatorUpdateListener(val textView:TextView, val scrollView:LyricScrollView, val mode:Int):ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(va: ValueAnimator) {
        when(mode){
            0->{
                textView.textSize = (scrollView.textSize * (va.animatedValue as Float))
            }
            else->{
                textView.textSize = (scrollView.textSize * (va.animatedValue as Float))
            }
        }
    }
}
