/*
 * Routes album bus events into a CommonAlbumListFragment, with the type code fixed at construction
 * choosing the handling: code 0 removes the deleted album's row from the adapter, while code 1 and
 * any other code refresh the list through the fragment's listHelper view model.
 */
package com.galnelio.createmusic.common.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.personal.event.AlbumPublishSuccessEvent
import com.galnelio.createmusic.personal.event.RefreshPersonalAlbumListEvent
import com.galnelio.createmusic.work.event.DeleteAlbumEvent

//专辑事件观察者
class AlbumEventObserver<T>(private val fragment: CommonAlbumListFragment, private val type: Int) : Observer<T> {
    override fun onChanged(event: T) {
        when(type) {
            0 -> {//删除专辑事件，直接在adapter中将item删除掉
                // The cast throws ClassCastException if the observer was registered with a type
                // code that does not match the event's class, so code and event type must be
                // paired.
                event as DeleteAlbumEvent
                val index = fragment.adapter.items.indexOfFirst { it.id == event.id }
                // indexOfFirst returns -1 when no row has the id, so an album that is already gone
                // or was never loaded is ignored.
                if (index >= 0) {
                    fragment.adapter.removeAt(index)
                }
            }
            1 -> {//创建成功，刷新列表
                event as AlbumPublishSuccessEvent
                fragment.listHelper.viewModel.refresh()
            }
            else -> {//刷新列表
                event as RefreshPersonalAlbumListEvent
                fragment.listHelper.viewModel.refresh()
            }
        }

    }
}
