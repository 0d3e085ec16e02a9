/*
 * Keeps work-list rows in step with playback and like events, with kind choosing the event type.
 * Progress events redraw only the currently playing work's row. Switch and change events redraw
 * the whole list. Like events update the matching work's like state in place and redraw that row.
 * Every adapter item is cast to PresentsWorkModel.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.model.PresentsWorkModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent

/**
 * 作品列表的播放与点赞事件回调
 */
@Suppress("unchecked_cast", "UNCHECKED_CAST")
class PresentsWorkListEventObserver(
    private val fragment: PresentsWorkListFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val f = fragment
        when (kind) {
            0 -> {
                val e = value as PlayProgressEvent
                // Without a current track or its workId there is no row to refresh.
                val workId = MusicPlaybackController.currentMusic()?.workId ?: return
                // Only the first row with a matching id is found; an id not in the list gives -1
                // and nothing is redrawn.
                val index = f.adapter.items.indexOfFirst { (it as PresentsWorkModel).work.id == workId }
                if (index >= 0) {
                    f.adapter.notifyItemChanged(index)
                }
            }
            1 -> {
                val e = value as PlaySwitchEvent
                // Without knowing which row played before, redrawing all rows covers both the old
                // and the new playing item.
                f.adapter.notifyDataSetChanged()
            }
            2 -> {
                val e = value as PlayChangedEvent
                f.adapter.notifyDataSetChanged()
            }
            else -> {
                val e = value as WorkLikeChangedEvent
                val adapter = f.adapter
                // Events for works not shown in this list are ignored.
                val index = adapter.items.indexOfFirst { (it as PresentsWorkModel).work.id == e.workId }
                if (index >= 0) {
                    val work = (adapter.items[index] as PresentsWorkModel).work
                    // The model is changed in place so the rebind for this row reads the new like
                    // flag and count.
                    work.isLiked = e.isLiked
                    work.likeCount = e.likeCount
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}
