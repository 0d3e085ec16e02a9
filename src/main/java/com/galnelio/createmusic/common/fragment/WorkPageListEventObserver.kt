/*
 * One Observer class serves four event subscriptions of a work list fragment and chooses its
 * reaction by kind. Each call reads the fragment's current adapter. It then either redraws a
 * single row, found by matching item ids with the playing music's id2 or the event's workId, or
 * redraws the whole list.
 */
package com.galnelio.createmusic.common.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent

/**
 * Player and like events for a [CommonWorkPageListFragment]; [kind] 0 is PlayProgressEvent (redraw
 * the playing row), 1 PlaySwitchEvent and 2 PlayChangedEvent (redraw the list), 3
 * WorkLikeChangedEvent (update the liked work's state and count).
 */
class WorkPageListEventObserver<T : Any>(
    private val fragment: CommonWorkPageListFragment,
    private val kind: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        val adapter = fragment.getAdapter()
        when (kind) {
            0 -> {
                // With nothing playing the id is null and no row is redrawn.
                val playingId = MusicPlaybackController.getCurrentMusic()?.id2 ?: return
                // Only the first matching row is redrawn; a work not in the list (index -1) is
                // ignored.
                val index = adapter.items.indexOfFirst { it?.id == playingId }
                if (index >= 0) adapter.notifyItemChanged(index)
            }
            1, 2 -> adapter.notifyDataSetChanged()
            else -> {
                // Any kind other than 0, 1 or 2 treats the value as WorkLikeChangedEvent, and the
                // cast throws if another type arrives.
                val event = value as WorkLikeChangedEvent
                val index = adapter.items.indexOfFirst { it?.id == event.workId }
                if (index >= 0) {
                    // The item is changed in place before the redraw so the bound row shows the
                    // new state; a null item is skipped, but its row is still redrawn.
                    adapter.items[index]?.let {
                        it.isLiked = event.isLiked
                        it.likeCount = event.likeCount
                    }
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}
