package com.galnelio.createmusic.player.manager

import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController

object PlayerMusicManager {

    /**
     * Compares by id2, so two model instances with the same id2 count as the same track; with no
     * current music, a non-null id2 never matches.
     */
    fun isCurrentMusic(music: MusicModel): Boolean {
        return music.id2 == MusicPlaybackController.currentMusic?.id2
    }
}
