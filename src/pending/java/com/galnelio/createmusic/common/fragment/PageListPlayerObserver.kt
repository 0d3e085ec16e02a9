/*
 * Keeps a paged work list in step with playback and like events, chosen by kind. A progress event
 * redraws the playing work's row, a switch or change event redraws every row, and any other kind
 * copies a like change into its row. Every row is cast to WorkModel, so any other item type
 * throws.
 */
package com.galnelio.createmusic.common.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent

class PageListPlayerObserver(val fragment: CommonWorkPageListFragment, val kind: Int) : Observer<Any> {
    override fun onChanged(event: Any) {
        when (kind) {
            0 -> {
                (event as PlayProgressEvent)
                // With no current music, nothing is redrawn.
                val themId = MusicPlaybackController.getCurrentMusic()?.id2 ?: return
                
                var position = -1
                // Only the first row with a matching id is used; when none matches, the list is
                // left untouched.
                for (i in fragment.adapter.data.indices) {
                    val item = fragment.adapter.data[i] as WorkModel
                    if (item.id == themId) {
                        position = i
                        break
                    }
                }
                
                if (position >= 0) {
                    fragment.adapter.notifyItemChanged(position)
                }
            }

            1 -> {
                (event as PlaySwitchEvent)
                fragment.adapter.notifyDataSetChanged()
            }

            2 -> {
                (event as PlayChangedEvent)
                fragment.adapter.notifyDataSetChanged()
            }

            else -> {
                (event as WorkLikeChangedEvent)
                
                var position = -1
                for (i in fragment.adapter.data.indices) {
                    val item = fragment.adapter.data[i] as WorkModel
                    if (item.id == event.getWorkId()) {
                        position = i
                        break
                    }
                }

                if (position >= 0) {
                    val workInfo = fragment.adapter.data[position] as WorkModel
                    // The like state and count are written onto the row's model before it is
                    // redrawn, so the rebind shows the new values.
                    workInfo.isLiked = event.isLiked()
                    workInfo.likeCount = event.getLikeCount()
                    fragment.adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
