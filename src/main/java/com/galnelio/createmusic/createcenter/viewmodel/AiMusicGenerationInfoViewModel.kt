/*
 * Loads the generation input of one AI work and publishes it as a StateFlow. loadInfo cancels any
 * earlier job, shows a loading state and launches a coroutine whose result is applied only if its
 * version still matches, so a late reply for an older id never overwrites newer state.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.network.ApiUtil

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AiMusicGenerationInfoViewModel : ViewModel() {

    private val state = MutableStateFlow(AiMusicGenerationInfoUiState())
    private var version = 0L
    private var sunoId: String? = null
    private var loadJob: Job? = null

    val uiState: StateFlow<AiMusicGenerationInfoUiState> = state.asStateFlow()

    fun loadInfo(sunoId: String) {
        // A repeat call with the same id is skipped unless the last load ended in an error, which
        // makes the call a retry.
        if (this.sunoId != sunoId || state.value.errorMessage != null) {
            this.sunoId = sunoId
            val requestVersion = ++version
            loadJob?.cancel()
            // A blank id clears the state without loading: loadInfo("") leaves isLoading false
            // with no data and no error.
            state.value = AiMusicGenerationInfoUiState(isLoading = sunoId.isNotBlank())
            if (sunoId.isNotBlank()) {
                loadJob = viewModelScope.launch {
                    try {
                        val response = ApiUtil.getSunoApi().getAiWorkInput(sunoId)
                        // A newer request has superseded this one
                        if (requestVersion != version) return@launch
                        state.value = if (response.code == 0) {
                            AiMusicGenerationInfoUiState(workInput = response.data)
                        } else {
                            AiMusicGenerationInfoUiState(errorMessage = response.message)
                        }
                    } catch (exception: CancellationException) {
                        // Rethrown so that cancellation by a newer load or a cleared view model is
                        // not shown as an error.
                        throw exception
                    } catch (exception: Exception) {
                        if (requestVersion == version) {
                            state.value = AiMusicGenerationInfoUiState(errorMessage = exception.message.orEmpty())
                        }
                    }
                }
            }
        }
    }
}
