/*
 * Loads one activity topic by id and publishes it through LiveData. A request runs in
 * viewModelScope through safeRequest; only a success whose topic has type 2 is posted.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.createcenter.model.ActivityTopicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class ActivityTopicDetailViewModel : ViewModel() {
    /**
     * Created on first use, so the API is not built until a request is made.
     */
    val topicApi: TopicApi by lazy {
        ApiUtil.getHomeApi()
    }

    val mutableActivity = MutableLiveData<ActivityTopicModel>()
    /**
     * Refers to the same object as mutableActivity, so observers of either see the same updates.
     */
    val activity: MutableLiveData<ActivityTopicModel> = mutableActivity

    fun getActivityById(activityId: String) {
        // An empty id sends no request and leaves the current value unchanged.
        if (activityId.isEmpty()) return

        viewModelScope.launch {
            val result = safeRequest {
                topicApi.getActivityById(activityId)
            }

            // Failures, and topics whose type is not 2, are dropped, so observers keep the
            // previous value.
            if (result is NetworkResult.Success<ActivityTopicModel>) {
                if(result.data.type == 2) {
                    mutableActivity.value = result.data
                }
            }
        }
    }
}
