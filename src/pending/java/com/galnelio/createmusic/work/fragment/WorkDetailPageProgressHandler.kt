package com.galnelio.createmusic.work.fragment

import com.galnelio.createmusic.player.MusicPlaybackController

/**
 * Shows a new progress time; in mode 0 it also seeks when this work is playing.
 */
class WorkDetailPageProgressHandler(
    val fragment: WorkDetailPageFragment,
    val mode: Int
) : (Long, Int, Int) -> Unit {
    override fun invoke(newTime: Long, totalTime: Int, playProgress: Int) {
        // Modes other than 0 only move the shown time and never seek.
        if (mode != 0) {
            fragment.binding.g.setCurrentTime(newTime)
            return
        }
        fragment.binding.g.setCurrentTime(newTime)
        // Seeking happens only when this work is the one playing, so dragging on another work's
        // page leaves playback alone.
        if (fragment.isCurrentPlaying()) {
            MusicPlaybackController.seekTo(newTime)
        }
    }
}
