/*
 * Runs one of four click actions on the work detail page, chosen by mode: 0 calls togglePlayback2,
 * 1 cycles the global play mode and swaps the icon, 2 shows the mini play list, and any other
 * value starts MV creation for the shown work.
 */
package com.galnelio.createmusic.work.fragment

import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity
import com.galnelio.createmusic.player.fragment.PlayMiniListFragment
import com.galnelio.createmusic.player.manager.PlayModeManager

/**
 * Click actions of the work detail page; [mode] selects the action.
 */
class WorkDetailPageClickHandler(
    val fragment: WorkDetailPageFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.togglePlayback2()
            }

            1 -> {
                PlayModeManager.togglePlayMode()
                // Only playMode 2 shows the random icon; every other mode shows the order icon,
                // read after toggling.
                fragment.binding.e.setModeIcon(if (PlayModeManager.playMode == 2) R.drawable.play_mode_random_dark else R.drawable.play_mode_order_dark)
            }

            2 -> {
                PlayMiniListFragment().show(
                    fragment.parentFragmentManager,
                    "PlayMiniListFragment"
                )
            }

            else -> {
                // Nothing happens while workInfo is still null.
                fragment.workInfo?.let {
                    AiMvCreateActivity.start(
                        fragment.requireContext(),
                        it.work.url,
                        it.work.id,
                        "work"
                    )
                }
            }
        }
    }
}
