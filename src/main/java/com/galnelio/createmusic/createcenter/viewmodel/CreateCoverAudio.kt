/*
 * Measures a local audio file's waveform and duration, then asks the server to create a
 * cover-audio record with them and publishes the returned model. If extraction fails, the failure
 * is only printed, and the request still goes out with an empty waveform JSON and a null duration.
 * The caller's requestVersion is compared with the view model's current value both before and
 * after the network call, so a reset() in between drops the result. On success the model is
 * tracked, stored as the only polling task, and written to referAudio and referAudioData.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.helper.AiMusicAsrAudioPollingHelper
import com.galnelio.createmusic.createcenter.helper.FFmpegWaveformExtractor
import com.galnelio.createmusic.createcenter.helper.ReferAudioUploadAnalyticsHelper
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File

fun HotSongRemixViewModel.createCoverAudio(
    localPath: String,
    requestVersion: Int,
    title: String,
    audioServerPath: String
) {
    viewModelScope.launch {
        var waveDataJson = ""
        var duration: String? = null
        try {
            val extractResult =
                FFmpegWaveformExtractor.extractSuspend(File(localPath), 100)
            // Truncates to whole seconds, e.g. 183.7 becomes "183".
            duration = extractResult.durationSeconds.toInt().toString()
            if (extractResult.waveformData.isNotEmpty()) {
                waveDataJson = GsonUtil.getGson()
                    .toJson(extractResult.waveformData)
            }
        } catch (e: CancellationException) {
            // Rethrown so the generic catch below does not swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (requestVersion != this@createCoverAudio.requestVersion) return@launch

        val result = safeRequest {
            createCoverAudioResult(title, audioServerPath, waveDataJson, duration)
        }
        if (requestVersion != this@createCoverAudio.requestVersion) return@launch
        when (result) {
            is NetworkResult.Success -> {
                ReferAudioUploadAnalyticsHelper.trackTask(
                    result.data as SunoReferAudioModel
                )
                val referAudioModel =
                    result.data as SunoReferAudioModel
                // Polling is stopped before the new model replaces the saved task list with a
                // single entry.
                AiMusicAsrAudioPollingHelper.stopPolling()
                AiMusicAsrAudioPollingHelper.saveTaskList(
                    listOf(referAudioModel)
                )
                referAudio = result.data as SunoReferAudioModel
                referAudioData.value =
                    result.data as SunoReferAudioModel
            }

            is NetworkResult.Error -> {
                // The server's error message is kept in the analytics reason, and uploadError lets
                // observers show the failure.
                trackUploadFailure("创建改编歌曲任务失败：${result.message}")
                uploadError.value = true
            }
        }
    }
}
