package com.galnelio.createmusic.common.recycler

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.weight.RefreshRecyclerView

/**
 * Helper for managing paged RecyclerView data with load more functionality,
 * generic for any data type
 * 
 * @param T The type of list data items
 */
class PageListHelper<T>(
    private val refreshRecyclerView: RefreshRecyclerView,
    private val adapter: BaseQuickAdapter<*, *>,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BasePageViewModel,
) {

    /**
     * Updated from the last page result; tryLoadMore relies on it to stop once the server reports
     * no more data.
     */
    private var hasMore = false
    /**
     * Mirrors the latest page state so tryLoadMore does not start a second request while one is
     * running.
     */
    private var loading = false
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
        adapterHelper = QuickAdapterHelper(adapter, PageLoadMoreAdapter().apply {
            e = object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {
                    loadMore()
                }

                override fun onLoad() {
                    loadMore()
                }
            }
        }, ConcatAdapter.Config.DEFAULT)

        // Pull-to-refresh goes through loadMore as well, so refresh and paging share one request
        // path.
        refreshRecyclerView.refreshLayout.setOnRefreshListener { loadMore() }
        refreshRecyclerView.recyclerView.adapter = adapterHelper.adapter

        // Any null state clears the loading flag and notifies no listener.
        viewModel.pageState.observe(lifecycleOwner) { pageState ->
            loading = pageState?.isLoading ?: false
            
            pageState?.let {
                stateListener?.let { listener ->
                    if (it.flag == BasePageViewModel.REFRESH_FLAG_DEFAULT) {
                        listener.onLoadingChanged(it.isLoading)
                    } else {
                        listener.onRefreshChanged(it.isRefreshing)
                    }
                    
                    // A successful state whose extra is not a BaseListModel, or has a null list,
                    // delivers nothing and leaves hasMore unchanged.
                    if (it.isSuccess && it.extra != null) {
                        val list = (it.extra as? BaseListModel<T>)?.list
                        if (list != null) {
                            hasMore = (it.extra as BaseListModel<T>).hasMore()
                            listener.onDataLoaded(list, it.isRefresh, hasMore)
                        }
                    } else if (it.isError) {
                        listener.onError(it.errorMsg, it.isRefresh)
                    }
                }
            }
        }
    }

    fun loadMore() {
        viewModel.refresh()
    }

    fun tryLoadMore() {
        if (hasMore && !loading) {
            loadMore()
        }
    }

}
