/*
 * Restarts CreateMvFragment's header video from the beginning whenever it stops at its end while
 * the fragment is resumed; progress updates are ignored.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

/**
 * Player listener of CreateMvFragment's header video: the demo loops, so it restarts from the
 * beginning when it stops at the end.
 */
class CreateMvPlayerCallback(private val fragment: CreateMvFragment) : CommonExoplayer.OnPlayerListener() {
    override fun onPlayingChanged(playing: Boolean) {
        val player = fragment.player()
        // A pause before the end, a paused fragment or a duration of 0 never restarts.
        if (!playing && fragment.isResumed && player.getDuration() > 0 && player.getPosition() >= player.getDuration()) {
            player.seekTo(0)
            player.resume()
        }
    }

    override fun onProgress(position: Long, duration: Long) {}
}
