/*
 * Opens one of two lyric dialogs on the activity's fragment manager, both under the same tag:
 * action 0 shows AiCreateLyricDialogFragment, and any other action shows
 * OptimizationLyricDialogFragment.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.dialog.OptimizationLyricDialogFragment
import com.galnelio.createmusic.createcenter.fragment.AiCreateLyricDialogFragment

/**
 * Opens a lyric dialog from [CreateAiMusicByLyricFullScreenActivity]; [action] selects which one.
 */
class FullScreenLyricRunnable(
    val activity: CreateAiMusicByLyricFullScreenActivity,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val tag = "全屏歌词"
                AiCreateLyricDialogFragment.showDialog(activity.supportFragmentManager, tag)
            }

            else -> {
                val tag = "全屏歌词"
                // The optimization dialog gets the lyric editor's text as it is when run executes.
                OptimizationLyricDialogFragment.show(
                    activity.supportFragmentManager,
                    activity.binding.editLyric.editableText.toString(),
                    tag
                )
            }
        }
    }
}
