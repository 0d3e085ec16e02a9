/*
 * Asks the AI service for a greeting text for a presents id and receiver, then publishes it
 * through greetingResult while loading tracks the call. generateGreeting sets loading before it
 * launches the coroutine and clears it once safeRequest returns, whatever the outcome. Failures
 * reach the user only as toasts.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.AiApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

/**
 * 根据 presentsId 和接收人生成祝福语
 */
class PresentsCreateSongViewModel : ViewModel() {

    val greetingResult = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    fun generateGreeting(
        presentsId: String,
        receiver: String
    ) {
        // Ignores repeated taps while a request is running, so at most one call is in flight.
        if (loading.value == true) return

        loading.value = true

        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(AiApi::class.java)
                    .generateGreetingByPresentsId(
                        presentsId,
                        receiver
                    )
            }
            loading.value = false
            when (result) {
                is NetworkResult.Success -> {
                    val greeting = result.data?.result.orEmpty()

                    // A success whose result is null or empty still counts as a failure, and
                    // greetingResult is set only with non-empty text.
                    if (greeting.isEmpty()) {
                        CTMToast.showOtherStyledToast("生成失败，请重试")
                    } else {
                        greetingResult.value = greeting
                    }
                }
                is NetworkResult.Error -> {
                    CTMToast.showOtherStyledToast(result.message)
                }
            }
        }
    }

}
