package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

/**
 * Holds request state for lyric-based song creation; launches are scoped to viewModelScope, so
 * clearing the ViewModel cancels pending requests.
 */
class CreateAiMusicByLyricViewModel : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    private val lyricResultData = MutableLiveData<String>()

    fun createLyric(prompt: String) {
        viewModelScope.launch {
            // Set on the main thread before the request, so observers see loading before any
            // result or error.
            loading.value = true
            try {
                val result = safeRequest {
                    lyricRequest(prompt)
                }

                // Only Success and Error are handled; a Success leaves any earlier lyric replaced,
                // an Error leaves it unchanged and only shows a toast.
                when (result) {
                    is NetworkResult.Success -> {
                        lyricResultData.value = result.data
                    }

                    is NetworkResult.Error -> {
                        CTMToast.showOtherStyledToast(result.message)
                    }
                }
            } finally {
                // Runs in finally so the spinner is cleared even when the coroutine is cancelled
                // or an exception escapes safeRequest.
                loading.value = false
            }
        }
    }

    private suspend fun sunoWorkTaskRequest(
        creationProperties: MutableMap<String, String>,
        lyricTxt: String,
        selectedTemplateId: String?,
        showTags: String,
        title: String,
        model: String,
        singerId: String,
        gender: String,
        coverAudioId: String,
        topicId: String,
        receiver: String,
        message: String,
        pronunciationLyric: String,
        audioWeight: Float,
        styleWeight: Float,
        weirdnessConstraint: Float
    ): ApiResponse<*> {
        // Tracked before the request is sent, so a click is recorded even if the call fails.
        AnalyticsTracker.trackClick(
            "作词写歌",
            "提交歌曲任务",
            creationProperties,
            "AI写歌创作页"
        )
        // Tags are only sent when no template is selected
        return ApiUtil.getSunoApi().createSunoWorkTaskNew(
            lyricTxt,
            if (selectedTemplateId != null) null else showTags,
            title,
            model,
            singerId,
            gender,
            coverAudioId,
            topicId,
            receiver,
            message,
            pronunciationLyric,
            audioWeight,
            styleWeight,
            weirdnessConstraint,
            selectedTemplateId,
        )
    }
}
