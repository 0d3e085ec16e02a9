/*
 * Shows a paged list of works for the view model's presentsId, driven by a PageListHelper that
 * ties the fragment's refresh list, the adapter and PresentsWorkListViewModel together. The helper
 * is built in onInitData once the binding exists, so pageListHelper stays null until then and
 * onResumed calls it null-safely. Playback and like events from LiveEventBus go to
 * PresentsWorkListEventObserver instances, all tied to viewLifecycleOwner.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.PresentsWorkAdapter
import com.galnelio.createmusic.createcenter.viewmodel.PresentsWorkListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class PresentsWorkListFragment :
    BaseFragment<FragmentCommonListBinding>() {

    var pageListHelper: PageListHelper<Any>? = null

    private val viewModelLazy by viewModels<PresentsWorkListViewModel>()
    /**
     * The adapter belongs to the fragment instance, not to the view, so each onInitData call hands
     * this same adapter to the new helper.
     */
    val adapter = PresentsWorkAdapter(null, 3).apply {
        backgroundUrl = ""
        circleColor = ""
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCommonListBinding.inflate(inflater, container)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        pageListHelper = PageListHelper<Any>(
            binding.refreshRecyclerView, adapter, viewLifecycleOwner,
            viewModelLazy
        ).apply {
            // Starts the helper out treating more pages as available, so the first tryLoadMore has
            // something to fetch.
            hasMore = true
        }
    }

    override fun onInitView() {
        // One observer class serves all four event streams; the fragment plus a distinct index (0
        // to 3) is passed for each event type.
        LiveEventBus.get(PlayProgressEvent::class.java)
            .observe(viewLifecycleOwner, PresentsWorkListEventObserver(this, 0)::onChanged)

        LiveEventBus.get(PlaySwitchEvent::class.java)
            .observe(viewLifecycleOwner, PresentsWorkListEventObserver(this, 1)::onChanged)

        LiveEventBus.get(PlayChangedEvent::class.java)
            .observe(viewLifecycleOwner, PresentsWorkListEventObserver(this, 2)::onChanged)

        LiveEventBus.get(WorkLikeChangedEvent::class.java)
            .observe(viewLifecycleOwner, PresentsWorkListEventObserver(this, 3)::onChanged)
    }

    override fun onResumed(firstResume: Boolean) {
        // firstResume is ignored, so every resume with a non-empty presentsId asks the helper for
        // more, while an empty id loads nothing.
        if (viewModelLazy.presentsId.isNotEmpty()) {
            pageListHelper?.tryLoadMore()
        }
    }

}
