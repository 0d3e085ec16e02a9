/*
 * Wraps a queue load as a function on a MediaController. It replaces the player's items with the
 * given list, starting at the index and at the position clamped to zero, applies the play mode,
 * then prepares and plays.
 */
package com.galnelio.createmusic.player

import androidx.media3.session.MediaController

/**
 * Loads the given queue into the controller and starts playback.
 */
class PlayQueueAction(
    private val items: List<MusicModel>,
    private val index: Int,
    private val position: Long
) : (MediaController) -> Unit {

    override fun invoke(activeController: MediaController) {
        activeController.setMediaItems(
            items.map(MusicPlaybackController::toMediaItem),
            index,
            position.coerceAtLeast(0L)
        )
        MusicPlaybackController.applyPlayMode(activeController)
        activeController.prepare()
        activeController.play()
    }
}
