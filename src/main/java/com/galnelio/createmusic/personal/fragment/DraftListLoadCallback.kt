/*
 * Applies a freshly loaded draft list to one of three draft fragments. The fragment is chosen by
 * listType and cast to the matching type, so listType must agree with the fragment passed in.
 * Every branch stops the swipe-refresh spinner and replaces the adapter's data. When nothing was
 * loaded, it also attaches a SpaceOccupyingView showing the empty image. Work drafts are first
 * wrapped into DraftWorkModel entries held in the fragment's draftList.
 */
package com.galnelio.createmusic.personal.fragment

import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.personal.model.DraftWorkModel
import com.galnelio.createmusic.song.SongProject
import com.galnelio.createmusic.work.model.WorkProject

// listType: 0 = lyric drafts, 1 = song drafts, anything else = work drafts
class DraftListLoadCallback(val fragment: BaseFragment<*>, val listType: Int) : (List<*>?) -> Unit {
    override operator fun invoke(list: List<*>?) {
        when(listType) {
            0 -> {
                val f = (fragment as DraftLyricFragment)
                // binding is forced non-null, so this callback must run while the fragment's view
                // still exists.
                f.binding!!.refreshRecyclerView.refreshLayout.setRefreshing(false)
                val lyricAdapter = f.draftLyricAdapter
                // A null list becomes an empty one, so the adapter is always cleared of earlier
                // drafts.
                @Suppress("UNCHECKED_CAST") val data = (list as ArrayList<LyricProject>?) ?: emptyList()
                lyricAdapter.replaceData(data)
                if (list.isNullOrEmpty()) {
                    val view = SpaceOccupyingView(f.requireContext())
                    view.showEmptyImage()
                    lyricAdapter.emptyView = view
                }
            }
            1 -> {
                val f = (fragment as DraftSongFragment)
                f.binding!!.refreshRecyclerView.refreshLayout.setRefreshing(false)
                @Suppress("UNCHECKED_CAST") val data = (list as ArrayList<SongProject>?) ?: emptyList()
                f.adapter.replaceData(data)
                if (list.isNullOrEmpty()) {
                    val view = SpaceOccupyingView(f.requireContext())
                    view.showEmptyImage()
                    f.adapter.emptyView = view
                }
            }
            else -> {
                val f = (fragment as DraftWorkFragment)
                f.binding!!.refreshRecyclerView.refreshLayout.setRefreshing(false)
                // Cleared first so that repeated loads do not add the same drafts twice.
                f.draftList.clear()
                @Suppress("UNCHECKED_CAST") val data = list as ArrayList<WorkProject>
                for (item in data) {
                    val draft = DraftWorkModel()
                    draft.newWorkProject = item
                    // Type 2 is the value DraftWorkListListener checks before it reopens a draft
                    // for recording.
                    draft.type = 2
                    f.draftList.add(draft)
                }
                f.adapter.replaceData(f.draftList)
                if (f.draftList.isEmpty()) {
                    val view = SpaceOccupyingView(f.requireContext())
                    view.showEmptyImage()
                    f.adapter.emptyView = view
                }
            }
        }
    }
}
