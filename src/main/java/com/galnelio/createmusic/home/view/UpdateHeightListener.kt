/*
 * Applies each animated height value to the notes text view by writing it into the shared
 * LinearLayout params and assigning them back. Both type values run identical code, so collapse
 * (0) and expand (1) behave alike.
 */
package com.galnelio.createmusic.home.view

import android.animation.ValueAnimator
import android.widget.LinearLayout

class UpdateHeightListener(
    val params: LinearLayout.LayoutParams,
    val view: UpdateAppView,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val height = animation.animatedValue as Int
                params.height = height
                // Assigning the params again makes the view lay out with the new height.
                view.textView?.layoutParams = params
            }

            else -> {
                val height = animation.animatedValue as Int
                params.height = height
                view.textView?.layoutParams = params
            }
        }
    }
}
