package com.galnelio.createmusic.common.recycler

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import androidx.room.SharedCallbackFunction
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.weight.RefreshRecyclerView

/**
 * Helper for managing paged RecyclerView data with load more functionality,
 * generic for any data type
 * 
 * @param T The type of list data items
 */
class PageListHelper<T>(
    val refreshView: RefreshRecyclerView,
    val contentAdapter: BaseQuickAdapter<*, *>,
    private val lifecycleOwner: LifecycleOwner,
    val viewModel: BasePageViewModel<*>,
) {

    /**
     * Updated from the last page result; tryLoadMore relies on it to stop once the server reports
     * no more data.
     */
    var hasMore = false
    /**
     * Set once a page result has arrived, so tryLoadMore on resume does not start the first load
     * again.
     */
    var loading = false
    val adapterHelper: QuickAdapterHelper
    var stateListener: OnStateChangeListener<T>? = null

    interface OnStateChangeListener<T> {
        fun onDataLoaded(data: List<T>, refresh: Boolean, hasMore: Boolean)
        fun onError(message: String, refresh: Boolean)
        fun onLoadingChanged(loading: Boolean)
        fun onRefreshChanged(refreshing: Boolean)
    }

    init {
        // Both retry after failure and the trailing load request go through the same view model
        // call.
        adapterHelper = QuickAdapterHelper.Builder(contentAdapter)
            .setTrailingLoadStateAdapter(PageLoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onFailRetry() {
                        loadMore()
                    }

                    override fun onLoad() {
                        loadMore()
                    }
                })
            })
            .setConfig(ConcatAdapter.Config.DEFAULT)
            .build()

        // Pull-to-refresh reloads from the first page; paging continues from the next page.
        refreshView.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        refreshView.recyclerView.adapter = adapterHelper.adapter

        // Page states (loading, success, error, empty) are applied to the list by SharedCallbackFunction kind 15.
        viewModel.pageState.observe(lifecycleOwner) { SharedCallbackFunction(this, 15).invoke(it) }
    }

    fun loadMore() {
        viewModel.loadData(false)
    }

    fun tryLoadMore() {
        if (hasMore && !loading) {
            loadMore()
        }
    }

}
