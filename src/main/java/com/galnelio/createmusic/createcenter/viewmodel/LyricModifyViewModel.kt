/*
 * Sends edited lyrics to one of two server endpoints and reports progress as Loading, Success or
 * Error states on updateResults. Each public method wraps its API call in a suspend lambda and
 * passes it to update. update rejects overlapping calls, posts Loading and runs the lambda through
 * safeRequest in viewModelScope. It then maps the NetworkResult to a state and clears the guard,
 * so a call made while another is pending is dropped with nothing posted.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import kotlinx.coroutines.launch

class LyricModifyViewModel : ViewModel() {

    sealed interface UpdateResult {
        data object Loading : UpdateResult
        data object Success : UpdateResult
        data class Error(val message: String) : UpdateResult
    }

    // Set while a request is running; further update calls are ignored until it finishes
    private var updating = false
    private val updateResultLiveData = MutableLiveData<UpdateResult>()
    val updateResults: LiveData<UpdateResult> = updateResultLiveData

    private fun update(request: suspend () -> ApiResponse<Any>) {
        if (updating) {
            return
        }
        updating = true
        // Set through value, so update must be called on the main thread.
        updateResultLiveData.value = UpdateResult.Loading
        viewModelScope.launch {
            val result = safeRequest(request)
            updateResultLiveData.value = when (result) {
                is NetworkResult.Success -> UpdateResult.Success
                is NetworkResult.Error -> UpdateResult.Error(result.message)
            }
            updating = false
        }
    }

    fun updateSunoWork(id: String, title: String, lyric: String) {
        update { ApiUtil.sunoApi.updateSunoWorkSuspend(id, title, lyric) }
    }

    fun updateWork(workId: String, title: String, sentences: List<*>) {
        // The sentences list is sent as one JSON string field, and isModifiedLyric is always 1.
        val paramsMap = mapOf(
            "sentences" to GsonUtil.gson.toJson(sentences),
            "isModifiedLyric" to 1,
            "title" to title
        )
        update { ApiUtil.workDetailApi.updateWork(workId, paramsMap) }
    }

}
