/*
 * Passes bus events into the video work detail page, with mode picking the event type: 0 play
 * switches, 1 like changes, 2 content changes, 3 progress, and any other value play changes. The
 * mode numbers mean different events than in WorkDetailPageEventObserver. Values are cast without
 * checking, so registration must match the mode.
 */
package com.galnelio.createmusic.work.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent

/**
 * Observes bus events for the video work detail page; [mode] selects the event type.
 */
class WorkDetailVideoPageEventObserver(
    val fragment: WorkDetailVideoPageFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                value as PlaySwitchEvent
                fragment.updatePlaybackUi()
                // The UI refreshes on every switch, but the player is attached only when the page
                // is resumed.
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    fragment.attachPlayer()
                }
                return
            }

            1 -> {
                fragment.viewModel.onWorkLikeChanged(value as WorkLikeChangedEvent)
                return
            }

            2 -> {
                val event = value as WorkContentChangedEvent
                if (event.workId == fragment.workId) {
                    fragment.viewModel.loadWork(fragment.workId, blockingOnly = true)
                }
                return
            }

            3 -> {
                val event = value as PlayProgressEvent
                // The gate is isCurrentWork, so progress is shown whenever this work is current,
                // not only while it is playing.
                if (fragment.isCurrentWork()) {
                    fragment.updateProgress(event.currentTime)
                }
                return
            }

            else -> {
                value as PlayChangedEvent
                fragment.updatePlaybackUi()
                return
            }
        }
    }
}
