/*
 * Acts as a one-shot layout listener: on the first layout change it unregisters itself before
 * calling applyLayout. Later layout passes, including any caused by that scroll, therefore do not
 * call it again.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View

/** Runs HotSongRemixLyricFullScreenActivity.applyLayout after the next layout pass, once. */
class HotSongRemixDoOnLayoutListener(private val activity: HotSongRemixLyricFullScreenActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        activity.applyLayout()
    }
}
