/*
 * Fetches the lyric section hint list and, when no hint is set yet, stores one random non-blank
 * entry in sectionHintData. Cancellation is rethrown so the coroutine stops; other failures leave
 * the hint unchanged.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.network.ApiUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal fun CreateAiMusicByLyricViewModel.loadLyricSectionHintTask() {
    viewModelScope.launch {
        val response = try {
            ApiUtil.getAiApi().getLyricSectionHintList()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return@launch
        }
        try {
            // The null check keeps any hint already present from being replaced by a later
            // response.
            if (response.code == 0 && sectionHintData.value == null) {
                val list = response.data?.list
                    ?.filter { it!!.isNotBlank() }
                    .orEmpty()
                // When filtering leaves nothing, randomOrNull returns null and sectionHintData is
                // not touched.
                list.randomOrNull()?.let { sectionHintData.value = it }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
