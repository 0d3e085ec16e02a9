package com.galnelio.createmusic.player

import androidx.media3.common.Player

/**
 * The app-wide player as the older player API saw it; every call goes to the Media3 controller of
 * MusicPlaybackController, which holds the single instance.
 */
class GlobalMusicPlayer {

    /** Url handed over by setDataSource; the queue itself comes from MusicPlaybackController. */
    var dataUrl: String? = null
        private set

    val currentPosition: Long
        get() = MusicPlaybackController.getCurrentPosition()

    val duration: Long
        get() = MusicPlaybackController.getDuration()

    /** The connected controller, a Player a PlayerView can show; null until connected. */
    val exoPlayer: Player?
        get() = MusicPlaybackController.controller

    val isPlaying: Boolean get() = MusicPlaybackController.isPlaying()

    fun setDataSource(url: String?) {
        dataUrl = url
    }

    /**
     * Loads the controller's play list at its current index, without starting it.
     */
    fun prepare() {
        val items = MusicPlaybackController.playList
        val index = MusicPlaybackController.currentIndex
        if (index !in items.indices) return
        MusicPlaybackController.runWithController {
            it.setMediaItems(items.map(MusicPlaybackController::toMediaItem), index, 0L)
            MusicPlaybackController.applyPlayMode(it)
            it.prepare()
        }
    }

    fun start() = MusicPlaybackController.play()

    fun play() = MusicPlaybackController.play()

    fun resume() = MusicPlaybackController.play()

    fun pause() = MusicPlaybackController.pause()

    fun stop() = MusicPlaybackController.runWithController { it.stop() }

    fun seekTo(positionMs: Long) = MusicPlaybackController.seekTo(positionMs)
}
