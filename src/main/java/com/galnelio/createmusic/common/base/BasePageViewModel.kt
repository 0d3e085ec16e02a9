/*
 * Base ViewModel for paged lists. loadData fetches the page at pageIndex through the subclass's
 * fetchPage and publishes Loading, then Success, Empty or Error, to pageState. Only one request
 * runs at a time: isLoading guards it and a finally block clears it. refresh resets pageIndex and
 * hasMore before loading with isRefresh true. handleListResult advances pageIndex only after a
 * non-empty page that reports more data.
 */
package com.galnelio.createmusic.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

/**
 * 通用的分页 ViewModel 基类。
 *
 * @param T 分页数据 List 中的元素类型
 */
abstract class BasePageViewModel<T> : BaseViewModel() {

    /**
     * Observers receive each page alone in Success.data; the list is not accumulated here.
     */
    val pageState: MutableLiveData<PageViewState<T>> = MutableLiveData()

    /**
     * The page number passed to fetchPage; it starts at 0 and is reset to 0 by refresh.
     */
    protected var pageIndex: Int = 0

    /**
     * True from the start of loadData until its coroutine finishes, including after an error or
     * exception.
     */
    private var isLoading = false

    var hasMore = true
        protected set

    /**
     * 子类实现：获取指定页的数据。The page envelope (ApiResponse of BaseListModel), or the
     * BaseListModel itself, which counts as a successful response.
     */
    protected abstract suspend fun fetchPage(page: Int): Any?

    fun loadData(isRefresh: Boolean) {
        // A call made while a request is in flight is dropped, not queued.
        if (isLoading) return
        isLoading = true

        // Loading is set synchronously, before the coroutine starts.
        pageState.value = PageViewState.Loading(isRefresh)

        viewModelScope.launch {
            try {
                // If fetchPage returns an ApiResponse, it is used as is; any other value,
                // including null, is wrapped as ApiResponse(0, "", it). safeRequest then turns the
                // result into Success or Error.
                @Suppress("UNCHECKED_CAST")
                val result = safeRequest { fetchPage(pageIndex).let { it as? ApiResponse<Any?> ?: ApiResponse(0, "", it) } }

                when (result) {
                    is NetworkResult.Success -> {
                        // The cast is unchecked. If the data is null or not a BaseListModel, the
                        // cast throws, and the catch below reports an Error with code -1.
                        @Suppress("UNCHECKED_CAST")
                        val listData = result.data as BaseListModel<T>
                        handleListResult(listData, isRefresh)
                    }
                    is NetworkResult.Error -> {
                        pageState.value = PageViewState.Error(result.message, result.code, isRefresh)
                    }
                }
            } catch (e: Exception) {
                // A null exception message falls back to a fixed text.
                pageState.value = PageViewState.Error(e.message ?: "未知错误", -1, isRefresh)
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * 下拉刷新：重置页码并重新加载
     */
    fun refresh() {
        // Ignored while a load is running, so the page index is never reset under an in-flight
        // request.
        if (isLoading) return
        pageIndex = 0
        hasMore = true
        loadData(true)
    }

    companion object {
        /**
         * 通用的分页结果处理逻辑
         *
         * @param model 分页响应数据
         * @param isRefresh 是否为下拉刷新
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> BasePageViewModel<T>.handleListResult(
            model: BaseListModel<T>,
            isRefresh: Boolean
        ) {
            // A null list counts as empty. hasMore comes from the model, and the empty load-more
            // branch may force it to false.
            val dataList = model.getList() ?: emptyList()
            hasMore = model.hasMore()

            if (dataList.isEmpty()) {
                if (isRefresh) {
                    // 下拉刷新且列表为空
                    pageState.value = PageViewState.Empty(isRefresh)
                } else {
                    // 加载更多但后端返回空：标记无更多数据，避免无限翻页
                    hasMore = false
                    // A load-more that returns nothing posts an empty Success with hasMore false
                    // and leaves pageIndex unchanged.
                    pageState.value = PageViewState.Success(
                        data = emptyList<T>(),
                        isRefresh = false,
                        hasMore = false
                    )
                }
            } else {
                pageState.value = PageViewState.Success(
                    data = dataList,
                    isRefresh = isRefresh,
                    hasMore = hasMore
                )

                // 翻页成功，更新页码（以便下次加载下一页）
                if (hasMore) {
                    // Example: refresh fetches page 0. If it returns items and hasMore is true,
                    // pageIndex becomes 1, so the next loadData(false) fetches page 1. When
                    // hasMore is false, the index stays where it is.
                    pageIndex++
                }
            }
        }
    }
}
