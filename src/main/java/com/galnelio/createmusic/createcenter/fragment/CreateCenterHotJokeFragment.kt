/*
 * Shows a paged hot-joke list in which a PageListHelper ties the RecyclerView, the jokeAdapter and
 * the view model together, and an intro header sits above the items. Every completed load posts
 * another tryLoadMore, and each resume does too, so paging is driven by these calls. The helper
 * exists only after onInitData, so every use goes through a null-safe call.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.CreateCenterHotJokeAdapter
import com.galnelio.createmusic.createcenter.adapter.HotJokeIntroHeaderAdapter
import com.galnelio.createmusic.createcenter.model.HotJokeModel
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterHotJokeViewModel
import com.galnelio.createmusic.databinding.FragmentCreateCenterHotJokeBinding

/**
 * 热梗榜单页面
 *
 * 使用 PageListHelper 处理分页加载逻辑
 */
class CreateCenterHotJokeFragment : BaseFragment<FragmentCreateCenterHotJokeBinding>() {
    /**
     * Scoped to this fragment, so the list data outlives view recreation.
     */
    val viewModel by viewModels<CreateCenterHotJokeViewModel>()
    
    /**
     * The listener only exposes this fragment, for the adapter's click handling to use.
     */
    val jokeAdapter = CreateCenterHotJokeAdapter(object : CreateCenterHotJokeAdapter.OnHotJokeClickListener {
        override val fragment get() = this@CreateCenterHotJokeFragment
    })
    
    /**
     * Null until onInitData builds it.
     */
    var pageListHelper: PageListHelper<HotJokeModel>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateCenterHotJokeBinding {
        return FragmentCreateCenterHotJokeBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // 使用 PageListHelper 连接 RecyclerView、Adapter 和 ViewModel
        pageListHelper = PageListHelper(
            binding.refreshRecyclerView,
            jokeAdapter,
            viewLifecycleOwner,
            viewModel
        )
        
        // 在 ConcatAdapter 开头添加标题 Adapter
        val concatAdapter = binding.refreshRecyclerView.recyclerView.adapter as? ConcatAdapter
        // Index 0 puts the header before the list items. If the adapter is not a ConcatAdapter, no
        // header is added.
        concatAdapter?.addAdapter(0, HotJokeIntroHeaderAdapter(Unit))
        
        // 监听数据加载完成事件，在数据加载完成后尝试预加载
        pageListHelper?.stateListener = (object : PageListHelper.OnStateChangeListener<HotJokeModel> {
            override fun onLoadingChanged(isLoading: Boolean) {}
            // Posting waits until the RecyclerView has handled the new items, then asks the helper
            // to load again; each completed load schedules one more attempt.
            override fun onDataLoaded(data: List<HotJokeModel>, isRefresh: Boolean, hasMore: Boolean) {
                // 数据加载完成后，延迟尝试加载更多
                binding.refreshRecyclerView.recyclerView.post {
                    pageListHelper?.tryLoadMore()
                }
            }
            override fun onRefreshChanged(isRefreshing: Boolean) {}
            override fun onError(error: String, isRefresh: Boolean) {}
        })
        
        // 设置 hasMore = true，启用自动加载功能
        pageListHelper?.hasMore = true
    }
    
    /**
     * Gives paging another try each time the page becomes visible again, whatever isChange is.
     */
    override fun onResumed(isChange: Boolean) {
        // 可见时尝试加载更多
        pageListHelper?.tryLoadMore()
    }
}
