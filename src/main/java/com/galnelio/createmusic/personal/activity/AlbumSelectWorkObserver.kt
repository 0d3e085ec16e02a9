/*
 * Reacts to add and delete events from the event bus while works are picked for an album. Action 0
 * handles adds and any other action handles deletes. Both paths edit the activity's selected list
 * in place and then call refreshSelectedState. An add beyond 20 is refused by posting a delete
 * event for that same work, so listeners to deletes can roll back its selected state.
 */
package com.galnelio.createmusic.personal.activity

import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.event.AddAlbumWorkEvent
import com.galnelio.createmusic.common.event.DeleteAlbumWorkEvent
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AlbumSelectWorkObserver(
    val activity: AlbumSelectWorkActivity,
    val action: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (action) {

            0 -> {
                val event = value as AddAlbumWorkEvent
                // The limit is checked before duplicates. With 20 already selected, an add event
                // for a work that is already in the list still gets the toast and a delete event.
                if (activity.getSelectedWorks().size >= 20) {
                    CTMToast.show("一张专辑最多可以选择20首作品")
                    LiveEventBus.get(DeleteAlbumWorkEvent::class.java).post(DeleteAlbumWorkEvent(event.albumWork))
                    return
                }
                val innerMusic = event.albumWork
                // 同一作品或同一AI音乐已在列表中时不重复添加
                val alreadySelected = activity.getSelectedWorks().any {
                    (it.work?.id == innerMusic.work?.id && innerMusic.work != null) ||
                        (it.aiMusic?.id == innerMusic.aiMusic?.id && innerMusic.aiMusic != null)
                }
                if (!alreadySelected) {
                    activity.getSelectedWorks().add(innerMusic)
                }
                activity.refreshSelectedState()
            }

            else -> {
                val event = value as DeleteAlbumWorkEvent
                val albumWork = event.albumWork
                // An entry matches only when both sides have a non-null work, or a non-null
                // aiMusic, with equal non-null ids. Entries without ids are never removed, and
                // duplicate matches are all removed.
                activity.getSelectedWorks().removeAll {
                    when {
                        it.work != null && albumWork.work != null && it.work?.id != null && it.work?.id == albumWork.work?.id -> true
                        it.aiMusic != null && albumWork.aiMusic != null && it.aiMusic?.id != null && it.aiMusic?.id == albumWork.aiMusic?.id -> true
                        else -> false
                    }
                }
                activity.refreshSelectedState()
            }
        }
    }
}
