/*
 * Loads one presents record by id through TopicApi and exposes it as LiveData. presentsDetailData
 * and presentsDetail are two names for the same backing LiveData, so an observer on either one
 * sees every update.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.PresentsModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.createcenter.model.PresentsWorkModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

/**
 * 送礼作品 - 详情 ViewModel
 *
 * 职责：
 * 1. 根据 presentsId 获取作品详情
 * 2. 供页面订阅 presentsDetailData
 */
class PresentsDetailViewModel : ViewModel() {

    /**
     * Built on first access, so the Retrofit service is created only when a load actually runs.
     */
    private val topicApi by lazy { RetrofitHelper.createService(TopicApi::class.java) }

    private val _presentsDetailData = MutableLiveData<PresentsModel?>()
    val presentsDetailData: MutableLiveData<PresentsModel?> = _presentsDetailData

    /** The screen's name for [presentsDetailData]. */
    val presentsDetail: MutableLiveData<PresentsModel?> get() = _presentsDetailData

    fun getPresentsById(presentsId: String) {
        // An empty id skips the request and leaves the current value unchanged.
        if(presentsId.isEmpty()) return
        viewModelScope.launch {
            val result = safeRequest {
                topicApi.getPresentsById(presentsId)
            }
            // Errors are ignored, so a failed load keeps whatever detail was shown before.
            when (result) {
                is NetworkResult.Success -> {
                    _presentsDetailData.value = result.data
                }
                is NetworkResult.Error -> {}
            }
        }
    }
}
