/*
 * Loads the growth detail and reports each attempt through loadState: first Loading, then Success
 * or Error. The detail property keeps the last successful data, so an Error still carries it and
 * the screen can keep showing it.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.market.model.PublishGrowthDetailModel
import com.galnelio.createmusic.market.model.PublishGrowthLoadState
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.PublishGrowthApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

/**
 * Publish growth screen: the current round with its rewards and rules.
 */
class PublishGrowthViewModel : BaseViewModel() {

    /**
     * Created on first use without locking, like the other growth view models.
     */
    private val growthApi = lazy(LazyThreadSafetyMode.NONE) { RetrofitHelper.create<PublishGrowthApi>() }

    /** Stays null until the first successful load; an error carries it as previousData. */
    var detail: PublishGrowthDetailModel? = null
        private set

    val loadState = MutableLiveData<PublishGrowthLoadState<PublishGrowthDetailModel>>()

    fun loadData() {
        // Loading is set before the coroutine starts, so observers see it even when the request
        // fails at once.
        loadState.value = PublishGrowthLoadState.Loading
        viewModelScope.launch {
            when (val result = safeRequest { growthApi.value.getPublishGrowthDetail() }) {
                is NetworkResult.Success -> {
                    // The detail property is updated before loadState, so an observer that reads
                    // it during the Success dispatch sees the new data.
                    detail = result.data
                    loadState.value = PublishGrowthLoadState.Success(result.data)
                }

                is NetworkResult.Error -> {
                    // A failed reload passes on the last good detail; a failed first load passes
                    // null.
                    loadState.value = PublishGrowthLoadState.Error(result.message, detail)
                }
            }
        }
    }
}
