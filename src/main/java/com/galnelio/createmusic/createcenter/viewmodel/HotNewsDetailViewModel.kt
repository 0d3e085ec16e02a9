/*
 * Loads one hot news item by ID through TopicApi and publishes it through read-only LiveData.
 * loadHotNewsById starts a request in viewModelScope, and only a successful result changes the
 * value, so an empty ID or any non-success result leaves the last value in place.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.createcenter.model.HotNewsModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

/**
 * 热点新闻详情ViewModel
 */
class HotNewsDetailViewModel : ViewModel() {

    /**
     * Lazy, so the service is only created once the first load runs.
     */
    private val topicApi: TopicApi by lazy {
        RetrofitHelper.createService(TopicApi::class.java)
    }

    private val _hotNews = MutableLiveData<HotNewsModel>()
    val hotNews: LiveData<HotNewsModel> = _hotNews

    /**
     * 根据ID加载热点新闻详情
     */
    fun loadHotNewsById(hotNewsId: String) {
        if (hotNewsId.isEmpty()) {
            return
        }
        viewModelScope.launch {
            val result = safeRequest { topicApi.getHotNewsById(hotNewsId) }
            if (result is NetworkResult.Success) {
                // Assigning value directly works because viewModelScope resumes on the main thread
                // after the request returns.
                _hotNews.value = result.data
            }
        }
    }
}
