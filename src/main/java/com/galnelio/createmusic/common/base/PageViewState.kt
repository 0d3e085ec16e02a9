/*
 * The states a paged screen can receive. Each one carries isRefresh, so observers can tell a
 * refresh result from a load-more result.
 */
package com.galnelio.createmusic.common.base

/**
 * 通用的分页页面状态（密封类）。
 *
 * 使用泛型 `Success<T>` 保持数据列表类型安全。
 */
sealed class PageViewState<out T> {
    data class Loading(val isRefresh: Boolean) : PageViewState<Nothing>()
    /**
     * data holds only the page just fetched, not the whole list.
     */
    data class Success<T>(val data: List<T>, val isRefresh: Boolean, val hasMore: Boolean) : PageViewState<T>()
    data class Empty(val isRefresh: Boolean) : PageViewState<Nothing>()
    data class Error(val message: String, val code: Int, val isRefresh: Boolean) : PageViewState<Nothing>()
}
