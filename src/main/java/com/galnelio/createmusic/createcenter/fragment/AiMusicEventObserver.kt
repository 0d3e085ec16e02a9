/*
 * Routes each observed event to the AI music history fragment, based on the mode fixed at
 * construction. Modes 0 and 1 reload the list. Modes 2 and 3 reload it and start polling tasks
 * with a callback that reloads it again. Any other mode removes a deleted work from the adapter.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.event.AiMusicDeleteEvent
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicHistoryViewModel
import com.galnelio.createmusic.home.event.SelectPersonalEvent

class AiMusicEventObserver(val fragment: AiMusicHistoryFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (mode) {
            0 -> {
                (fragment.viewModel as AiMusicHistoryViewModel).refresh()
            }
            1 -> {
                (fragment.viewModel as AiMusicHistoryViewModel).refresh()
            }
            2 -> {
                // The cast assumes mode 2 is only registered for SelectPersonalEvent, since any
                // other event type throws here; the reload and polling happen only when the tab
                // equals 11.
                val pageTab = (event as SelectPersonalEvent).tab
                if (pageTab == 11) {
                    (fragment.viewModel as AiMusicHistoryViewModel).refresh()
                    AiMusicUtils.startPollingTasks(fragment) { (fragment.viewModel as AiMusicHistoryViewModel).refresh() }
                }
            }
            3 -> {
                (fragment.viewModel as AiMusicHistoryViewModel).refresh()
                AiMusicUtils.startPollingTasks(fragment) { (fragment.viewModel as AiMusicHistoryViewModel).refresh() }
            }
            else -> {
                val deleteEvent = event as AiMusicDeleteEvent
                // Rows that are not AiMusicModel give a null id and do not match; indexOfFirst
                // returns -1 when no row has the deleted id, so nothing is removed.
                val index = fragment.adapter.data.indexOfFirst { (it as? com.galnelio.createmusic.createcenter.model.AiMusicModel)?.id == deleteEvent.id }
                if (index >= 0) {
                    fragment.adapter.remove(index)
                }
            }
        }
    }
}
