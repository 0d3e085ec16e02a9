/*
 * Keeps the home hot list's rows in step with playback, one observer per event kind chosen by
 * eventType: 0 refreshes just the playing row on progress, while 1 (track switch) and any other
 * value (play-state change) redraw the whole list.
 */
package com.galnelio.createmusic.home.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.home.model.HotWorkModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent

class HomeHotEventObserver<T : Any>(
    private val fragment: HomeHotFragment,
    private val eventType: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        when (eventType) {
            0 -> {
                // The value is cast to the class tied to eventType, so wiring this observer to a
                // stream of another event type throws ClassCastException.
                val event = value as PlayProgressEvent
                // Refresh only the row of the work that is currently playing
                for (i in fragment.mAdapter.data.indices) {
                    val model = fragment.mAdapter.data[i] as HotWorkModel
                    if (model.work.id == MusicPlaybackController.getCurrentMusic()?.id2) {
                        fragment.mAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            1 -> {
                val event = value as PlaySwitchEvent
                fragment.mAdapter.notifyDataSetChanged()
            }
            else -> {
                val event = value as PlayChangedEvent
                fragment.mAdapter.notifyDataSetChanged()
            }
        }
    }
}
