package com.galnelio.createmusic.player.manager

import com.galnelio.createmusic.player.GlobalMusicPlayer
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController

object PlayerMusicManager {

    /**
     * Compares by id2, so two model instances with the same id2 count as the same track; with no
     * current music, a non-null id2 never matches.
     */
    @JvmStatic
    fun isCurrentMusic(music: MusicModel): Boolean {
        return music.id2 == MusicPlaybackController.getCurrentMusic()?.id2
    }

    fun setMusicList(list: ArrayList<MusicModel>) {
        MusicPlaybackController.musicList.clear()
        MusicPlaybackController.musicList.addAll(list)
    }

    fun setPlayList(list: ArrayList<MusicModel>) {
        MusicPlaybackController.playList = list
    }

    fun setCurrentIndex(index: Int) {
        MusicPlaybackController.currentIndex = index
    }

    fun setCurrentMusic(music: MusicModel) {
        val index = MusicPlaybackController.playList.indexOfFirst { it.id2 == music.id2 }
        if (index >= 0) MusicPlaybackController.currentIndex = index
    }

    fun getCurrentMusic(): MusicModel? = MusicPlaybackController.getCurrentMusic()

    fun currentMusic(): MusicModel? = getCurrentMusic()

    fun currentIndex(): Int = MusicPlaybackController.currentIndex

    fun getPlayer(): GlobalMusicPlayer = MusicPlaybackController.globalPlayer

    fun mediaPlayer(): GlobalMusicPlayer = getPlayer()

    /** Skips to the next item; the player's repeat mode decides what follows the last one. */
    fun playNext(fromUser: Boolean) = MusicPlaybackController.skipNext()

    fun playPrevious() = MusicPlaybackController.skipPrevious()

    /** Moves the player to the next item of the list (wrapping) and returns its id. */
    fun nextMusicId(): String? = moveBy(1)

    /** Moves the player to the previous item of the list (wrapping) and returns its id. */
    fun previousMusicId(): String? = moveBy(-1)

    private fun moveBy(step: Int): String? {
        val list = MusicPlaybackController.playList
        if (list.isEmpty()) return null
        val current = MusicPlaybackController.currentIndex.coerceAtLeast(0)
        val index = (current + step + list.size) % list.size
        MusicPlaybackController.currentIndex = index
        MusicPlaybackController.runWithController { it.seekToDefaultPosition(index) }
        return list[index].id
    }
}
