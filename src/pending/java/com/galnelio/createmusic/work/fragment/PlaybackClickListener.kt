/*
 * Click listener for MyWorkPlaybackFragment. Kind 0 toggles playback of a video work, and any
 * other kind collapses the detail panel.
 */
package com.galnelio.createmusic.work.fragment

import android.view.View
import com.galnelio.createmusic.player.MusicPlaybackController

class PlaybackClickListener(
    val fragment: MyWorkPlaybackFragment,
    val kind: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val work = fragment.workInfo?.work ?: return
                if (!work.isVideo) return
                // When another track is the current one, the work is enqueued instead of pausing
                // or resuming the other track.
                if (!fragment.isCurrentWorkPlaying()) {
                    fragment.enqueueWork()
                    return
                }
                if (MusicPlaybackController.isPlaying()) MusicPlaybackController.pause() else MusicPlaybackController.play()
                return
            }
            else -> {
                fragment.binding!!.detailPanel.collapse()
                return
            }
        }
    }
}
