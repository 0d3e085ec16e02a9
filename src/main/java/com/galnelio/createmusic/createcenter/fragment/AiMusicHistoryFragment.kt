package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.AiMusicHistoryAdapter
import com.galnelio.createmusic.createcenter.dialog.AiMusicHistoryRemarkDialog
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
 * Shows the AI music history list; kept in sync by polling and by bus events, each of which
 * reloads the list.
 */
class AiMusicHistoryFragment :
    BaseFragment<FragmentAiMusicHistoryBinding, AiMusicHistoryViewModel>() {
    val adapter: AiMusicHistoryAdapter = AiMusicHistoryAdapter()
    lateinit var listHelper: BasicListHelper

    override fun getViewModelClass(): Class<*> = AiMusicHistoryViewModel::class.java

    override fun initView(rootView: View) {
        super.initView(rootView)

        val recyclerView = viewBinding.recyclerView.recyclerView
        recyclerView.adapter = adapter
        listHelper = BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel)
        // Marked as having no more pages right away, so the list helper never asks for a next
        // page.
        listHelper.markNoMore()

        // Long-press opens the remark dialog for the pressed item; returning true consumes the
        // gesture so no normal click follows.
        adapter.setOnItemLongClickListener { _, _, position ->
            val model = adapter.getItem(position)
            AiMusicHistoryRemarkDialog(
                requireContext(),
                AiMusicHistoryRemarkConfirmListener(this, model)
            ).show()
            true
        }

        // Polling is tied to this fragment and each tick reloads both the list and the memo data.
        AiMusicUtils.startPollingTasks(this) {
            viewModel.listData()
            viewModel.memoData()
        }
    }

    override fun loadData() {
        viewModel.state.observe(this) { state ->
            when (state) {
                /*
                 * 数据回调
                 */
                is BaseListViewModel.ListDataUiState<*> -> {
                    listHelper.handleDataState(state)
                }
            }
        }

        /*
         * 歌词修改成功通知
         */
        LiveEventBus.get(AiMusicLyricModifySuccessEvent::class.java).observe(this) {
            listHelper.refresh()
        }

        /*
         * 发布成功通知
         */
        LiveEventBus.get(AiMusicPublishSuccessEvent::class.java).observe(this) {
            listHelper.refresh()
        }

        /*
         * 选中个人作品通知
         */
        LiveEventBus.get(SelectPersonalEvent::class.java).observe(this) { model ->
            val index = listHelper.dataList.indexOfFirst { it.audioId == model.audioId }
            if (index != -1) {
                adapter.setSelectIndex(index)
            }
        }

        /*
         * 更新生成状态
         */
        LiveEventBus.get(AiMusicGeneratingEvent::class.java).observeSticky(this) {
            listHelper.refresh()
        }

        /*
         * 作品删除
         */
        LiveEventBus.get(AiMusicDeleteEvent::class.java).observe(this) {
            listHelper.refresh()
        }

        viewModel.memo.observe(this) { state ->
            when (state) {
                is BaseListViewModel.ListDataUiState<*> -> {
                    // Reads the size from the LiveData value; a missing value or list counts as
                    // zero, which picks the other empty type.
                    val size = viewModel.memo.value?.data?.size ?: 0
                    adapter.setMemoSize(size)
                    listHelper.setEmptyType(size != 0)
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentAiMusicHistoryBinding.inflate(inflater)
    }
}
