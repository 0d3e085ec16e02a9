/*
 * Passes bus events into the work detail page, with mode picking the event type: 0 like changes, 1
 * content changes, 2 playback progress, 3 play changes, and any other value play switches. Like
 * and content events go to the view model, and player events update the fragment's playback UI.
 * Each branch casts the value without checking, so the observer must be registered for the
 * matching event class.
 */
package com.galnelio.createmusic.work.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent

/**
 * Observes bus events for the work detail page; [mode] selects the event type.
 */
class WorkDetailPageEventObserver(
    val fragment: WorkDetailPageFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                fragment.viewModel.onWorkLikeChanged(value as WorkLikeChangedEvent)
                return
            }

            1 -> {
                val event = value as WorkContentChangedEvent
                // Changes to other works are ignored; a match reloads the work with blockingOnly =
                // true.
                if (event.workId == fragment.workId) {
                    fragment.viewModel.loadWork(fragment.workId, blockingOnly = true)
                }
                return
            }

            2 -> {
                val event = value as PlayProgressEvent
                // Progress is shown only while this page's work is the one playing.
                if (fragment.isCurrentPlaying()) {
                    fragment.updateProgress(event.currentTime)
                }
                return
            }

            3 -> {
                value as PlayChangedEvent
                fragment.updatePlaybackUi()
                return
            }

            else -> {
                value as PlaySwitchEvent
                fragment.updatePlaybackUi()
                return
            }
        }
    }
}
