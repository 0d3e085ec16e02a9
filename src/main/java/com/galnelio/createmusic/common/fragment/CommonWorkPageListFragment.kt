/*
 * Base for paged work lists: a subclass supplies the view model, onInitData wires a PageListHelper
 * to the recycler, the shared lazily built adapter and the view lifecycle, and onInitView
 * subscribes to player and like-change events with WorkPageListEventObserver codes 0 to 3. Each
 * resume asks the helper to load more.
 */
package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonWorkPageAdapter
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class CommonWorkPageListFragment : BaseFragment<FragmentCommonListBinding>() {

    /**
     * Created on first getAdapter call and then reused, so the helper and event observers see the
     * same adapter.
     */
    private val adapterLazy = lazy { CommonWorkPageAdapter(false) }
    var listHelper: PageListHelper<*>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCommonListBinding.inflate(inflater, container, false)
    }

    override fun onInitData(bundle: Bundle?) {
        binding.refreshRecyclerView.showItemDecoration = false
        // viewLifecycleOwner is read here, so this must run after the view exists or it throws
        // IllegalStateException.
        listHelper = PageListHelper<Any>(binding.refreshRecyclerView,
            getAdapter(),
            viewLifecycleOwner,
            getViewModel()).apply {
            // Starts with hasMore set, so the first tryLoadMore is allowed to fetch.
            hasMore = true
        }
    }

    override fun onInitView() {
        //关注player进度等事件
        LiveEventBus.get(PlayProgressEvent::class.java).observe(viewLifecycleOwner, WorkPageListEventObserver(this, 0))
        LiveEventBus.get(PlaySwitchEvent::class.java).observe(viewLifecycleOwner, WorkPageListEventObserver(this, 1))
        LiveEventBus.get(PlayChangedEvent::class.java).observe(viewLifecycleOwner, WorkPageListEventObserver(this, 2))
        LiveEventBus.get(WorkLikeChangedEvent::class.java).observe(viewLifecycleOwner, WorkPageListEventObserver(this, 3))
    }

    override fun onResumed(resumed: Boolean) {
        // Before onInitData has built the helper, listHelper is null and this does nothing.
        listHelper?.tryLoadMore()
    }

    open fun isAutoRefresh(): Boolean = false

    fun getAdapter(): CommonWorkPageAdapter {
        return adapterLazy.value
    }

    abstract fun getViewModel(): BasePageViewModel<*>

    fun refreshList() {
        // Refreshes through the helper's view model, so nothing happens while listHelper is null.
        listHelper?.viewModel?.refresh()
    }
}
