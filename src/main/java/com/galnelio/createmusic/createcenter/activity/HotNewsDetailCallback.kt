/*
 * Keeps the hot-news work list in step with the detail page, with the action chosen by mode. Mode
 * 0 stores a new sort type on the list's view model. Other modes paint the header, title, cover
 * and work count from a loaded HotNewsModel, then point the list at that news id. Both reach the
 * list through the fragment in fragment_container_view and leave it alone when that fragment is
 * absent.
 */
package com.galnelio.createmusic.createcenter.activity

import com.bumptech.glide.Glide
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.fragment.HotNewsWorkListFragment
import com.galnelio.createmusic.createcenter.model.HotNewsModel
import com.galnelio.createmusic.createcenter.viewmodel.HotNewsWorkListViewModel

/** HotNewsDetailActivity 内的 lambda / 回调 */
class HotNewsDetailCallback(private val activity: HotNewsDetailActivity, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> { val sortType = p1 as Int
        val fragment =
            activity.supportFragmentManager.findFragmentById(com.galnelio.createmusic.R.id.fragment_container_view) as? HotNewsWorkListFragment
        val listViewModel = fragment?.getViewModel() as? HotNewsWorkListViewModel
        listViewModel?.sortType = sortType
        // Until a news id is known, the sort type is only stored and used by the later load.
        if (listViewModel?.hotNewsId?.isNotEmpty() == true) {
            fragment?.refreshList()
        }
        }
            else -> { val model = p1 as HotNewsModel
        val headerUrl = model.header.ifEmpty { R.drawable.hot_news_detail_default_header }
        Glide.with(activity).asBitmap().load(headerUrl).into(
            BlurBackgroundTarget(activity)
        )

        val binding = activity.binding
        binding.titleBar.setTitle(model.title)
        binding.toolbar.title = model.title
        Glide.with(activity).load(model.cover.ifEmpty { model.header }).into(binding.headerView)
        binding.workCountView.setWorkCount(model.workCount)

        val fragment =
            activity.supportFragmentManager.findFragmentById(com.galnelio.createmusic.R.id.fragment_container_view) as? HotNewsWorkListFragment
        if (fragment != null) {
            // The model's id wins, with the activity's hotNewsId as fallback; the list reloads
            // only for a new, non-empty id, so a repeated model does not refetch.
            val targetId = model.id.ifEmpty { activity.hotNewsId }
            val listViewModel = fragment.getViewModel() as HotNewsWorkListViewModel
            if (targetId.isNotEmpty() && listViewModel.hotNewsId != targetId) {
                listViewModel.hotNewsId = targetId
                fragment.refreshList()
            }
        }
        }
        }
        return Unit
    }
}
