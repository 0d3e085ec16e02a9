/*
 * Completes the guide's first step once the fade ends: it paints the container black and removes
 * the faded first view from the layout, reaching into the activity's binding to do so.
 */
package com.galnelio.createmusic.home.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R

class NewUserGuideAnimationEndListener(
    private val activity: NewUserGuideActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.binding.container.setBackgroundColor(
            ContextCompat.getColor(activity, R.color.black)
        )
        activity.binding.viewGuide1.visibility = View.GONE
    }
}
