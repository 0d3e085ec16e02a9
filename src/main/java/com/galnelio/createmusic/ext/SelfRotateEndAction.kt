/*
 * Turns a view one full turn over 6 s at constant speed, passing itself as the end action so the
 * spin repeats.
 */
package com.galnelio.createmusic.ext

import android.view.View
import android.view.animation.LinearInterpolator

class SelfRotateEndAction(private val mView: View) : Runnable {
    override fun run() {
        mView.animate().setDuration(6000).rotationBy(360F).setInterpolator(LinearInterpolator()).withEndAction(this)
            .start()
    }
}
