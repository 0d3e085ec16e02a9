/*
 * Backs a publish home screen with two independent sources: pages of work items returned through
 * the base page view model's fetchPage hook, and a growth overview loaded on demand. The latest
 * successful overview is cached so that a later error state can still carry it to observers.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.market.model.PublishGrowthLoadState
import com.galnelio.createmusic.market.model.PublishGrowthOverviewModel
import com.galnelio.createmusic.market.model.PublishHomeListItem
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.PublishGrowthApi
import com.galnelio.createmusic.newnetwork.api.WorkDetailApi
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class PublishHomeViewModel : BasePageViewModel<PublishHomeListItem>() {

    /**
     * Each API is created on first access; NONE skips locking, so a concurrent first access could
     * create it twice.
     */
    private val workApi = lazy(LazyThreadSafetyMode.NONE) { RetrofitHelper.create<WorkDetailApi>() }
    private val growthApi = lazy(LazyThreadSafetyMode.NONE) { RetrofitHelper.create<PublishGrowthApi>() }

    /**
     * Holds the last successful overview, written only inside loadGrowthOverview.
     */
    var growthOverview: PublishGrowthOverviewModel? = null
        private set

    val growthState = MutableLiveData<PublishGrowthLoadState<PublishGrowthOverviewModel>>()

    override suspend fun fetchPage(page: Int): ApiResponse<BaseListModel<PublishHomeListItem>> {
        val response = workApi.value.getPublishWorkList(page)
        val pageData = response.data
        val listModel = BaseListModel<PublishHomeListItem>().apply {
            // A null data body gives hasMore false and an empty list, while code and message pass
            // through unchanged.
            setHasMore(pageData?.hasMore() == true)
            list = pageData?.list.orEmpty().map { PublishHomeListItem.Work(it) }
        }
        return ApiResponse(response.code, response.message, listModel)
    }

    fun loadGrowthOverview() {
        // Set before launching, so observers see Loading at once; as a LiveData value setter it
        // must run on the main thread.
        growthState.value = PublishGrowthLoadState.Loading
        viewModelScope.launch {
            val result = safeRequest { growthApi.value.getPublishGrowthOverview() }

            when (result) {
                is NetworkResult.Success -> {
                    // The cache is updated first so that a later Error carries this overview.
                    growthOverview = result.data
                    growthState.value = PublishGrowthLoadState.Success(result.data)
                }

                is NetworkResult.Error -> {
                    // keep showing the last loaded overview alongside the error
                    growthState.value = PublishGrowthLoadState.Error(
                        result.message,
                        growthOverview
                    )
                }
            }
        }
    }

}
