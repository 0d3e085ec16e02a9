/*
 * Shows a paged list of hot news items inside a refreshable recycler view, backed by
 * CreateCenterHotNewsViewModel. The page helper is built in onInitData from the view binding, the
 * adapter, the view lifecycle owner and the view model. It is asked for more data on every resume.
 * Tapping an item logs an analytics event and opens HotNewsDetailActivity with that item's id.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity
import com.galnelio.createmusic.createcenter.adapter.CreateCenterHotNewsAdapter
import com.galnelio.createmusic.createcenter.model.HotNewsModel
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterHotNewsViewModel
import com.galnelio.createmusic.databinding.FragmentCreateCenterHotNewsBinding

class CreateCenterHotNewsFragment : BaseFragment<FragmentCreateCenterHotNewsBinding>() {

    private val viewModelLazy by viewModels<CreateCenterHotNewsViewModel>()

    /**
     * Null until onInitData runs, so the safe call in onResumed does nothing if a resume comes
     * first.
     */
    var pageListHelper: PageListHelper<*>? = null

    private val adapter =
        CreateCenterHotNewsAdapter(object : CreateCenterHotNewsAdapter.OnHotNewsClickListener {
            // A getter, so each read returns this fragment instance.
            override val fragment get() = this@CreateCenterHotNewsFragment

            override fun onHotNewsClick(item: HotNewsModel) {
                // The event is tracked before navigating, with the item title as the second
                // argument.
                AnalyticsTracker.trackEvent(
                    "热点写歌",
                    item.title,
                    category = "AI写歌"
                )
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                HotNewsDetailActivity.start(requireContext(), item.id)
            }
        })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCreateCenterHotNewsBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        pageListHelper = PageListHelper<HotNewsModel>(
            binding!!.refreshRecyclerView,
            adapter, viewLifecycleOwner, viewModelLazy
        ).also {
            // Set to true before any page is loaded.
            it.hasMore = true
        }
    }

    override fun onResumed(isFirstResumed: Boolean) {
        // Runs on every resume, not only the first, because isFirstResumed is ignored.
        pageListHelper?.tryLoadMore()
    }

}
