package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.AiMusicHistoryAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicDeleteEvent
import com.galnelio.createmusic.createcenter.event.AiMusicLyricModifySuccessEvent
import com.galnelio.createmusic.createcenter.event.AiMusicPublishSuccessEvent
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicHistoryViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicHistoryBinding
import com.galnelio.createmusic.home.event.AiMusicGeneratingEvent
import com.galnelio.createmusic.home.event.SelectPersonalEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The "AI作品" tab of the profile drafts: the user's generated works. Kept in sync by polling the
 * running generation tasks and by bus events (AiMusicEventObserver), each of which reloads the
 * list. A long press offers 删除/备注 (MultiPurposeListener → AiMusicWorkActionListener).
 */
class AiMusicHistoryFragment :
    BaseFragment<FragmentAiMusicHistoryBinding, AiMusicHistoryViewModel>() {
    val adapter: AiMusicHistoryAdapter = AiMusicHistoryAdapter()
    var listHelper: BasicListHelper? = null

    override fun getViewModelClass(): Class<AiMusicHistoryViewModel> = AiMusicHistoryViewModel::class.java

    override fun initView(rootView: View) {
        super.initView(rootView)

        viewBinding.recyclerView.recyclerView.adapter = adapter
        listHelper = BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel).also {
            // The whole history comes as one page, so the helper never asks for a next one.
            it.markNoMore()
        }

        // Long-press opens the 删除/备注 sheet for the pressed item; returning true consumes the
        // gesture so no normal click follows.
        adapter.setOnItemLongClickListener(MultiPurposeListener(this, 13))

        // A change in a running generation task reloads the list.
        AiMusicUtils.startPollingTasks(this) { viewModel.refresh() }
    }

    override fun loadData() {
        // A finished refresh without works in progress clears the locally kept task list.
        viewModel.state.observe(this) { AiMusicListStateHandler(this, 0).invoke(it) }
        // A saved remark comes back as the updated work, which replaces its row.
        viewModel.memo.observe(this) { if (it != null) AiMusicListStateHandler(this, 1).invoke(it) }

        LiveEventBus.get(AiMusicLyricModifySuccessEvent::class.java)
            .observe(this, AiMusicEventObserver(this, 0)::onChanged)
        LiveEventBus.get(AiMusicPublishSuccessEvent::class.java)
            .observe(this, AiMusicEventObserver(this, 1)::onChanged)
        LiveEventBus.get(SelectPersonalEvent::class.java)
            .observe(this, AiMusicEventObserver(this, 2)::onChanged)
        LiveEventBus.get(AiMusicGeneratingEvent::class.java)
            .observeSticky(this, AiMusicEventObserver(this, 3)::onChanged)
        LiveEventBus.get(AiMusicDeleteEvent::class.java)
            .observe(this, AiMusicEventObserver(this, 4)::onChanged)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentAiMusicHistoryBinding.inflate(inflater, container, false)
    }
}
