package com.galnelio.createmusic.createcenter.dialog

import android.view.View
import android.widget.ScrollView

import com.galnelio.createmusic.common.base.BaseBottomDialogFragment

class DialogAnimationRunnable(val fragment: BaseBottomDialogFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                (fragment as OptimizationLyricDialogFragment).binding.progressBarLyric.visibility = View.GONE
            }

            1 -> {
                (fragment as OptimizationLyricDialogFragment).binding.lyricProgressLayout.visibility = View.VISIBLE
                (fragment as OptimizationLyricDialogFragment).binding.layoutBottomProgressBar.visibility = View.GONE
            }

            2 -> {
                (fragment as OptimizationLyricDialogFragment).binding.lyricScrollView.fullScroll(ScrollView.FOCUS_DOWN)
            }

            else -> {
                // Entrance animation: header items first, then option rows
                val headerItems = arrayOf(
                    (fragment as SunoSingerRegistMemberDialogFragment).binding.avatarImage,
                    (fragment as SunoSingerRegistMemberDialogFragment).binding.titleText,
                    (fragment as SunoSingerRegistMemberDialogFragment).binding.descriptionText
                )
                // Header views fade and slide in one after another, starting at 0, 60 and 120 ms,
                // each lasting 300 ms.
                headerItems.forEachIndexed { index, view ->
                    view.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300)
                        .setStartDelay((index * 60).toLong())
                        .start()
                }

                val optionRows = arrayOf(
                    (fragment as SunoSingerRegistMemberDialogFragment).binding.optionRowOne,
                    (fragment as SunoSingerRegistMemberDialogFragment).binding.optionRowTwo,
                    (fragment as SunoSingerRegistMemberDialogFragment).binding.optionRowThree
                )
                // Option rows start at 200, 280 and 360 ms and last 400 ms, so they follow the
                // header items.
                optionRows.forEachIndexed { index, view ->
                    view.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(400)
                        .setStartDelay((200 + index * 80).toLong())
                        .start()
                }
            }
        }
    }
}
