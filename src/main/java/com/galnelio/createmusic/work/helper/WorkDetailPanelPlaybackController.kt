package com.galnelio.createmusic.work.helper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Keeps the detail panels (comment, gift, more dialogs shown on the activity's fragment manager)
 * in step with playback: when the player moves to another work, panels opened for the previous
 * work are dismissed.
 */
class WorkDetailPanelPlaybackController(private val fragmentManager: FragmentManager) {

    private var registered = false
    private var lastMusicId: String? = null

    private val switchObserver = Observer<PlaySwitchEvent> {
        val currentId = MusicPlaybackController.getCurrentMusic()?.id2
        if (currentId == lastMusicId) return@Observer
        lastMusicId = currentId
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) return@Observer
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dismissAllowingStateLoss()
        }
    }

    fun register() {
        if (registered) return
        registered = true
        lastMusicId = MusicPlaybackController.getCurrentMusic()?.id2
        LiveEventBus.get(PlaySwitchEvent::class.java).observeForever(switchObserver)
    }

    fun initialize() = register()

    fun attach() = register()

    fun release() {
        if (!registered) return
        registered = false
        LiveEventBus.get(PlaySwitchEvent::class.java).removeObserver(switchObserver)
    }

    fun detach() = release()
}
