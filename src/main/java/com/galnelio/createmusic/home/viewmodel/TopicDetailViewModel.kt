/*
 * Fetches one topic by id and exposes it as LiveData. getTopic launches in viewModelScope, so the
 * coroutine is cancelled when the ViewModel is cleared; only a Success result replaces the value,
 * and an Error leaves the last topic in place.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class TopicDetailViewModel : ViewModel() {
    /** Built on first use. */
    private val topicApi: TopicApi by lazy { ApiUtil.getTopicApi() }

    private val mutableTopic = MutableLiveData<TopicModel>()
    val topic: MutableLiveData<TopicModel> = mutableTopic

    fun getTopic(topicId: String) {
        // An empty id sends no request and leaves the current value untouched.
        if(topicId.isEmpty()) return
        viewModelScope.launch {
            when (val result = safeRequest { topicApi.getTopic(topicId) }) {
                is NetworkResult.Success -> {
                    mutableTopic.value = result.data
                }

                is NetworkResult.Error -> {
                    // Errors are not reported to the UI
                }
            }
        }

    }

}
