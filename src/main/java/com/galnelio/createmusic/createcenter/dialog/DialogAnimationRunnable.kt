/*
 * Runnable applying one UI step to an OptimizationLyricDialogFragment: 0 hides the lyric progress
 * bar, 1 swaps the bottom progress bar for the lyric progress layout, and any other code scrolls
 * the lyrics to the bottom.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.view.View
import android.widget.ScrollView

import com.galnelio.createmusic.common.base.BaseBottomDialogFragment

/**
 * Every branch casts the fragment, so a fragment of any other type throws ClassCastException.
 */
class DialogAnimationRunnable(val fragment: BaseBottomDialogFragment<*>, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                (fragment as OptimizationLyricDialogFragment).binding.progressBarLyric.visibility = View.GONE
            }

            1 -> {
                (fragment as OptimizationLyricDialogFragment).binding.lyricProgressLayout.visibility = View.VISIBLE
                (fragment as OptimizationLyricDialogFragment).binding.layoutBottomProgressBar.visibility = View.GONE
            }

            else -> {
                (fragment as OptimizationLyricDialogFragment).binding.lyricScrollView.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }
    }
}
