/*
 * Asks the AI API to rewrite a lyric from a template and prompt, waiting up to 130 seconds. It
 * applies the outcome only while the call is still the latest request and the same audio is still
 * selected. Success fills rewrittenLyricState, while an error or a timeout shows a toast. The
 * finally block clears loadingState only for the current request, so a stale call never hides a
 * newer call's loading indicator.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.RewrittenLyricState
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun HotSongRemixViewModel.rewriteLyric(
    requestVersion: Int,
    audioId: String,
    sourceLyric: String,
    templateId: String?,
    prompt: String,
    currentTitle: String
) {
    try {
        // null when the request timed out
        val response = withTimeoutOrNull(130000) {
            safeRequest { ApiUtil.getAiApi().rewriteLyricByTemplate(sourceLyric, templateId, prompt) }
        }
        // Ignore results of a replaced request or of another selected audio
        if (requestVersion != this.requestVersion) return
        // A null referAudio also returns here, because a null id never equals the non-null
        // audioId.
        if (referAudio?.id != audioId) return
        when (response) {
            is NetworkResult.Success -> {
                val rewrittenLyric = response.data?.lyric.orEmpty()
                // A blank lyric counts as a failure and leaves the previous state untouched.
                if (rewrittenLyric.isBlank()) {
                    CTMToast.showOtherStyledToast("未获取到改编歌词，请重试")
                    return
                }
                // The title falls back to currentTitle when the server title is null, empty or
                // whitespace only.
                rewrittenLyricState.value = RewrittenLyricState(
                    audioId = audioId,
                    lyric = rewrittenLyric,
                    title = response.data?.title.orEmpty().ifBlank { currentTitle }
                )
            }

            is NetworkResult.Error -> {
                CTMToast.showOtherStyledToast(response.message)
            }

            null -> {
                CTMToast.showOtherStyledToast("歌词改编超时，请重试")
            }
        }
    } finally {
        // This runs on the early returns and on cancellation too.
        if (requestVersion == this.requestVersion) {
            loadingState.value = false
        }
    }
}
