/*
 * Keeps the playback mode as 0 or 2, persisted in CommonStore; toggling swaps between them, saves
 * it, and pushes it to the controller.
 */
package com.galnelio.createmusic.player.manager

import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.player.MusicPlaybackController

object PlayModeManager {
    var playMode: Int = CommonStore.playMode
        private set

    init {
        // Only modes 0 and 2 are supported; anything else falls back to 0
        if (playMode != 0 && playMode != 2) {
            playMode = 0
            CommonStore.playMode = 0
        }
    }

    fun togglePlayMode() {
        playMode = if (playMode == 0) {
            2
        } else {
            0
        }
        CommonStore.playMode = playMode
        // With no controller yet, the new mode is only saved and not applied now.
        MusicPlaybackController.controller?.let {
            MusicPlaybackController.applyPlayMode(it)
        }
    }
}
