/*
 * Adapts a three-argument progress callback for WorkDetailVideoPageFragment: action 0 only moves
 * the progress bar and intro visibility, and any other action also seeks the shared player when
 * this fragment shows the current work.
 */
package com.galnelio.createmusic.work.fragment

import com.galnelio.createmusic.player.MusicPlaybackController

class ProgressSeekListener(private val fragment: WorkDetailVideoPageFragment, private val seekAction: Int):
    Function3<Long, Int, Int, Unit> {
    override fun invoke(p1: Long, p2: Int, p3: Int) {
        when(seekAction) {
            0 -> {
                // The !! throws if the fragment's binding is already null, so callbacks must
                // arrive while its view exists.
                fragment.binding!!.progressView.updateProgress(p1, true)
                fragment.updateIntroVisibility(p1)
            }
            else -> {
                fragment.binding!!.progressView.updateProgress(p1, true)
                fragment.updateIntroVisibility(p1)
                if (fragment.isCurrentWork()) {
                    MusicPlaybackController.seekTo(p1)
                }
            }
        }

    }

}
