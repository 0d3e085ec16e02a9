/*
 * Backs an earnings screen. The base class does the list paging through fetchPage, and two
 * coroutine loaders fetch the earnings update time and the detail of one tapped item. A detail
 * load is gated by the loading flag. Its outcome reaches observers as the detail payload, the
 * tapped item handed back, or an error message.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.personal.model.EarningsListItem
import kotlinx.coroutines.launch

class EarningsDetailViewModel : BasePageViewModel<EarningsListItem>() {
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage

    private val _earningsUpdateTime = MutableLiveData<Any?>()
    val earningsUpdateTime: MutableLiveData<Any?> = _earningsUpdateTime

    private val _earningsDetail = SingleLiveEvent<Any?>()
    val earningsDetail: LiveData<Any?>
        get() = _earningsDetail

    private val _redirectItem = SingleLiveEvent<EarningsListItem>()
    val redirectItem: LiveData<EarningsListItem>
        get() = _redirectItem

    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = _loading

    /**
     * Supplies each page of earnings items by asking the withdrawal API for that page number,
     * returning the API result unchanged.
     */
    override suspend fun fetchPage(page: Int) = ApiUtil.getWithdrawalApi().getEarningsList(page)

    fun loadEarningsUpdateTime() {
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.getWithdrawalApi().getEarningsUpdateTime()
            }
            // Failures are ignored, so any previously loaded update time stays in place.
            if (result is NetworkResult.Success) {
                _earningsUpdateTime.value = result.data
            }
        }
    }

    fun loadEarningsDetail(item: EarningsListItem) {
        // Drops the call while a detail request is in flight or when the item has no object id, so
        // repeated taps don't stack requests.
        if (_loading.value == true || item.objectId.isBlank()) return
        viewModelScope.launch {
            _loading.value = true
            val result = safeRequest {
                ApiUtil.getWithdrawalApi().getEarningsDetail(item.objectType, item.objectId)
            }
            when (result) {
                is NetworkResult.Success -> _earningsDetail.value = result.data
                is NetworkResult.Error -> {
                    // Code 920001 hands the item back to the observer instead of showing an error
                    if (result.code == 920001) {
                        _redirectItem.value = item
                    } else {
                        // Any other error code shows the server's message instead.
                        _errorMessage.value = result.message
                    }
                }
            }
            // Cleared after every handled outcome, so the next loadEarningsDetail call is accepted
            // again.
            _loading.value = false
        }
    }

    companion object
}
