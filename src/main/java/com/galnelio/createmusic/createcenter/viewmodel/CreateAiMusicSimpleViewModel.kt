/*
 * Loads preset tags for a topic and submits a simple Suno work-creation request, publishing the
 * results through LiveData. Both requests run in viewModelScope through safeRequest. Only a
 * NetworkResult.Success updates the matching LiveData, so an Error leaves the previous value in
 * place. The loading flag is state shared between the view and createSunoWorkTask: it blocks a
 * second submit until the first one finishes. Both API services are created through RetrofitHelper
 * the first time they are used.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.PresetTagModel
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class CreateAiMusicSimpleViewModel : ViewModel() {
    private val topicApi: TopicApi by lazy {
        RetrofitHelper.createService(TopicApi::class.java)
    }
    private val sunoApi: SunoApi by lazy {
        RetrofitHelper.createService(SunoApi::class.java)
    }
    private val _presetTags = MutableLiveData<List<PresetTagModel>>()
    /**
     * The public properties expose the same MutableLiveData instances as the private ones, so
     * observers can also write to them.
     */
    val presetTags: MutableLiveData<List<PresetTagModel>> = _presetTags
    private val _workResult = MutableLiveData<CreateSunoWorkModel>()
    val workResult: MutableLiveData<CreateSunoWorkModel> = _workResult
    private val _loading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = _loading

    fun getPresetTags(topicType: Int, topicId: String) {
        // Topic type 6 needs a topic id, so an empty id makes no request.
        if (topicType == 6 && topicId.isEmpty()) {
            return
        }
        // Type 0 also returns early without a request.
        if (topicType == 0) {
            return
        }
        viewModelScope.launch {
            val res = safeRequest {
                topicApi.getPresetTags(
                    type = topicType,
                    topicId = if (topicType == 6) topicId else null,
                )
            }
            // A null list from the server is published as an empty list, so observers replace the
            // old tags instead of keeping them.
            when (res) {
                is NetworkResult.Success -> _presetTags.value = res.data.list ?: emptyList()
                is NetworkResult.Error -> {}
            }
        }
    }

    /**
     * Ignored while a previous request is still running.
     */
    fun createSunoWorkTask(
        title: String,
        lyricTxt: String,
        gender: String,
        presetId: String,  // preset tag id 预设标签
        topicId: String, receiver: String, message: String
    ) {
        // viewModelScope starts on the main dispatcher immediately, so _loading becomes true
        // before this method returns and a quick second call sees it.
        if (loading.value == true) {
            return
        }
        viewModelScope.launch {
            _loading.value = true
            val res = safeRequest {
                sunoApi.createSunoWorkTaskSimple(
                    title,
                    lyricTxt,
                    gender,
                    presetId,
                    topicId,
                    receiver,
                    message
                )
            }
            when (res) {
                is NetworkResult.Success -> _workResult.value = res.data
                is NetworkResult.Error -> {}
            }
            // This is reset after either result, so the next submit is accepted.
            _loading.value = false
        }
    }

    companion object

}
