/*
 * Observer for MyWorkPlaybackFragment that reacts to playback and work events, with the kind
 * choosing which event type the value is cast to. Progress events refresh the UI only while this
 * work is the one playing, while play-changed events refresh every time. Switch events resync the
 * work and then refresh, content changes reload the work, and like changes are passed on to the
 * view model.
 */
package com.galnelio.createmusic.work.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent

class PlaybackStateObserver(
    val fragment: MyWorkPlaybackFragment,
    val kind: Int
): Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val event = value as PlayProgressEvent
                if (fragment.isCurrentWorkPlaying()) fragment.refreshPlaybackState()
                return
            }
            1 -> {
                value as PlayChangedEvent
                fragment.refreshPlaybackState()
                return
            }
            2 -> {
                value as PlaySwitchEvent
                fragment.syncWithCurrentMusic()
                // Syncing runs first so that the refresh reads the newly current music.
                fragment.refreshPlaybackState()
                return
            }
            3 -> {
                if ((value as WorkContentChangedEvent).workId == fragment.getWorkId()) {
                    // The reload runs only for this fragment's work, and it passes true.
                    fragment.getPageViewModel().loadWork(fragment.getWorkId(), true)
                }
                return
            }
            else -> {
                val event = value as WorkLikeChangedEvent
                fragment.getPageViewModel().onWorkLikeChanged(event)
                return
            }
        }
    }
}
