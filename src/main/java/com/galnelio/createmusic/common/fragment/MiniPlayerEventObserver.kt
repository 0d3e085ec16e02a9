/*
 * Keeps a work list with a mini player in step with playback and list events, chosen by kind. A
 * progress event redraws the playing row, and a switch or change event redraws every row. A
 * deleted work is removed from the list and from the play queue, and any other kind reloads the
 * fragment's view model. Deletion edits MusicPlaybackController's playList and currentIndex
 * directly and removes the same index on the player through runWithController, so list and player
 * stay aligned. When the queue ends up empty, the controller and PlaybackQueueManager are reset
 * and a PlaySwitchEvent is posted.
 */
package com.galnelio.createmusic.common.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.PlaybackQueueState
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.DeleteWorkEvent
import com.galnelio.createmusic.work.event.RefreshPersonalWorkListEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class MiniPlayerEventObserver(val fragment: CommonWorkListWithMiniPlayerFragment, val kind: Int) :
    Observer<Any> {
    override fun onChanged(event: Any) {
        when (kind) {
            0 -> {
                // Only the first row whose id equals the current music's id2 is redrawn; with no
                // current music, each id is compared against null.
                event as PlayProgressEvent
                val size = fragment.adapter.data.size
                for (i in 0 until size) {
                    if (fragment.adapter.data[i].id == MusicPlaybackController.getCurrentMusic()?.id2) {
                        fragment.adapter.notifyItemChanged(i)
                        return
                    }
                }
                return
            }

            1 -> {
                event as PlaySwitchEvent
                fragment.adapter.notifyDataSetChanged()
            }

            2 -> {
                event as PlayChangedEvent
                fragment.adapter.notifyDataSetChanged()
            }

            3 -> {
                val personalWorkDeleteEvent = event as DeleteWorkEvent
                // Only the first row matching the deleted id is handled, since each branch returns
                // right after removing it.
                for (row in 0 until fragment.adapter.data.size) {
                    if (fragment.adapter.data[row].id == personalWorkDeleteEvent.id) {
                        val id = personalWorkDeleteEvent.id
                        // A null or empty id skips the queue and only drops the row.
                        if (!(id == null || id.length == 0)) {
                            // Drop the deleted work from the playback queue as well
                            val playList = MusicPlaybackController.playList
                            for (queueIndex in 0 until playList.size) {
                                if (playList[queueIndex].id2 == id) {
                                    val indexOfRemove = queueIndex
                                    // wasPlaying is read before the queue changes, while the
                                    // current item is still the deleted one.
                                    val wasPlaying = MusicPlaybackController.getCurrentMusic()?.id2 == id
                                    if (indexOfRemove >= 0) {
                                        // The queue is copied and reassigned rather than edited in
                                        // place.
                                        val newPlayList = MusicPlaybackController.playList.toMutableList()
                                        newPlayList.removeAt(indexOfRemove)
                                        MusicPlaybackController.playList = newPlayList
                                        val currentIndex = MusicPlaybackController.currentIndex
                                        // A removal before the current item shifts the current
                                        // index down by one: with a queue of 5 and current 3,
                                        // removing index 1 gives current 2.
                                        if (indexOfRemove < currentIndex) {
                                            MusicPlaybackController.currentIndex = currentIndex - 1
                                        }
                                        if (newPlayList.isNotEmpty()) {
                                            // Clamping covers removing the last item while it is
                                            // current. With a queue of 3 and current 2, removing
                                            // index 2 leaves current 2 against lastIndex 1, so it
                                            // becomes 1.
                                            MusicPlaybackController.currentIndex = MusicPlaybackController.currentIndex.coerceIn(
                                                0,
                                                MusicPlaybackController.playList.lastIndex
                                            )
                                        }
                                        // The player drops the media item at the same index
                                        // removed from playList, so both keep the same order.
                                        MusicPlaybackController.runWithController { controller ->
                                            controller.removeMediaItem(indexOfRemove)
                                        }
                                        // An emptied queue resets everything to idle: pending
                                        // commands are cleared, currentIndex becomes -1, and the
                                        // player is stopped and emptied. The progress ticker is
                                        // then updated, any loading job is cancelled and the queue
                                        // state replaced. Finally a PlaySwitchEvent tells
                                        // observers such as kind 1 to redraw.
                                        if (MusicPlaybackController.playList.isEmpty()) {
                                            MusicPlaybackController.pendingCommands.clear()
                                            MusicPlaybackController.playList = emptyList()
                                            MusicPlaybackController.currentIndex = -1
                                            val controller = MusicPlaybackController.controller
                                            if (controller != null) {
                                                controller.stop()
                                                controller.clearMediaItems()
                                            }
                                            MusicPlaybackController.updateProgressTicker()
                                            val loadJob = PlaybackQueueManager.loadJob
                                            if (loadJob != null) {
                                                loadJob.cancel(null)
                                            }
                                            PlaybackQueueManager.loadJob = null
                                            PlaybackQueueManager.dataSource = null
                                            PlaybackQueueManager.mutableState.value = PlaybackQueueState()
                                            LiveEventBus.get(PlaySwitchEvent::class.java).post(PlaySwitchEvent())
                                        }
                                    }
                                    // Removing the current work already moves the player to the
                                    // next one, which is paused so the deleted work stops playing;
                                    // any other current work plays on.
                                    if (wasPlaying) {
                                        MusicPlaybackController.pause()
                                    }
                                    // The row is removed last, after the data index row has been
                                    // used for matching.
                                    fragment.adapter.remove(row)
                                    return
                                }
                            }
                            // A work that is not queued leaves playback as it is.
                            fragment.adapter.remove(row)
                            return
                        }
                        fragment.adapter.remove(row)
                        return
                    }
                }
            }

            else -> {
                (event as RefreshPersonalWorkListEvent)
                // The list reloads from its view model rather than editing single rows.
                fragment.getViewModel().refresh()
            }
        }
    }
}
