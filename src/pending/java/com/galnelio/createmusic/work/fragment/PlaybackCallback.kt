/*
 * Callback for a playback fragment that uses only p1, a position: kind 0 seeks there once, and
 * other kinds refresh the shown progress, each only for the fragment's own playing work.
 */
package com.galnelio.createmusic.work.fragment

import com.galnelio.createmusic.player.MusicPlaybackController

class PlaybackCallback constructor(
    private val fragment: MyWorkPlaybackFragment,
    private val kind: Int
) : (Long, Int, Int) -> Unit
{
    override fun invoke(p1: Long, p2: Int, p3: Int) {
        when (kind) {
            0 -> {
                val targetWorkId = fragment.currentWorkId
                val index = if (targetWorkId != null && targetWorkId == fragment.getWorkId()) fragment.isCurrentWorkPlaying() else false
                // Cleared on every kind-0 call, so a repeat call does nothing until currentWorkId
                // is set again.
                fragment.currentWorkId = null
                if (index) {
                    MusicPlaybackController.seekTo(p1)
                    fragment.updateProgressDisplay(p1)
                }
            }
            else -> {
                if (fragment.currentWorkId != fragment.getWorkId()) return
                if (fragment.isCurrentWorkPlaying()) {
                    fragment.updateProgressDisplay(p1)
                }
            }
        }
    }
}
