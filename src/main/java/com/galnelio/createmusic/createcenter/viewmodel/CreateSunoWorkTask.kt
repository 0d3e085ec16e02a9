/*
 * Submits a song-creation task and reports its outcome. It first picks the lyric to send, then
 * calls sunoWorkTaskRequest, and turns the reply, or any exception other than cancellation, into a
 * NetworkResult. Next it hides the loading indicator through ShowLoadingEvent and records success
 * or failure with creationProperties. On success the data is published to singerStatusData; on
 * failure a toast is shown. Exceptions from outside the request step are tracked and rethrown, and
 * finally resets taskSubmitted on every exit so another submission can start.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.helper.PronunciationLyricHelper
import com.galnelio.createmusic.home.util.PinyinDataDownloadUtil
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.SafeRequestCallback
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CancellationException

/**
 * 封装创作 Suno 的主流程
 */
internal suspend fun CreateAiMusicByLyricViewModel.runSunoWorkTask(
    supportPronunciation: Boolean, //是否支持矫正发音
    showTags: String,
    lyricTxt: String,
    context: Context,
    selectedPinyins: List<String>,
    creationProperties: MutableMap<String, String>,
    selectedTemplateId: String?,
    title: String,
    model: String,
    singerId: String,
    gender: String,
    coverAudioId: String,
    topicId: String,
    receiver: String,
    message: String,
    audioWeight: Float,
    styleWeight: Float,
    weirdnessConstraint: Float
) {
    try {
        // Pinyin conversion needs all four checks to pass: the caller supports it, pronunciation
        // is not suspended in CommonStore, pinyin data is ready, and showTags does not mention a
        // language. If any check fails, the raw lyric is sent.
        val targetLyric =
            if (supportPronunciation && !CommonStore.instance.isSuspendPronunciation2() && PinyinDataDownloadUtil.isPinyinDataReady() && !PronunciationLyricHelper.isLanguageMention(
                    showTags
                )
            ) {
                PronunciationLyricHelper.toPinyinLyric(context, lyricTxt, selectedPinyins)
            } else {
                lyricTxt
            }

        // 发起网络请求，返回 NetworkResult
        val result = try {
            // Both the original lyricTxt and the chosen targetLyric are sent, so the request
            // carries the raw lyric even when pinyin is used.
            val response = sunoWorkTaskRequest(
                creationProperties,
                lyricTxt,
                selectedTemplateId, // 用户选择的模板 ID
                showTags,
                title,
                model,
                singerId,
                gender,
                coverAudioId,
                topicId,
                receiver,
                message,
                targetLyric,
                audioWeight,
                styleWeight,
                weirdnessConstraint
            )

            if (response.code == 0) {
                // A code of 0 with null data becomes an Error with code -1, so a Success always
                // holds non-null data.
                if (response.data != null) {
                    NetworkResult.Success(response.data)
                } else {
                    NetworkResult.Error("服务器返回数据为空", -1)
                }
            } else {
                // 按服务端错误码统一处理
                when (response.code) {
                    // Only these codes trigger side effects. Any other non-zero code simply
                    // produces the Error below.
                    100102 -> {
                        ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequestCallback())
                    }
                    999999 -> {
                        CTMToast.showOtherStyledToast(response.message)
                    }
                    800001 -> {
                        CTMToast.showOtherStyledToast(response.message)
                    }
                    900005 -> {
                        CTMToast.showOtherStyledToast(response.message)
                        // Shows the message, then posts SafeRequestRunnable on the main handler
                        // after 1500 ms.
                        UiThreadUtil.mainHandler().postDelayed(SafeRequestRunnable, 1500)
                    }
                }
                // Every non-zero code, handled above or not, ends up as an Error carrying the
                // server's message and code.
                NetworkResult.Error(response.message, response.code)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as a failed request.
            if (e is CancellationException) throw e
            // A null exception message becomes the text "null", which is not blank, so the default
            // reason below does not replace it.
            NetworkResult.Error(e.message.toString(), -1)
        }

        // This is reached only after the request step has produced a result. An exception during
        // lyric preparation goes straight to the outer catch.
        LiveEventBus.get(ShowLoadingEvent::class.java)
            .post(ShowLoadingEvent(false))

        //数据回调派发
        when (result) {
            is NetworkResult.Success -> {
                AnalyticsTracker.trackClick(
                    "作词写歌",
                    "创建歌曲任务成功",
                    properties = creationProperties,
                    source = "AI写歌创作页"
                )
                singerStatusData.value = result.data
            }

            is NetworkResult.Error -> {
                // A blank message is replaced only in the analytics reason. The toast below still
                // shows the original message.
                val reason = result.message.ifBlank { "创建任务失败" }
                AnalyticsTracker.trackClick(
                    "作词写歌",
                    "创建歌曲任务失败",
                    properties = creationProperties + ("reason" to reason),
                    source = "AI写歌创作页"
                )
                CTMToast.showOtherStyledToast(result.message)
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown without tracking. Any other exception is tracked as a failure
        // and then rethrown to the caller.
        if (e is CancellationException) throw e
        // A null or blank message falls back to the default preparation-error reason.
        val reason = e.message?.takeIf { it.isNotBlank() } ?: "任务准备异常"
        AnalyticsTracker.trackClick(
            "作词写歌",
            "创建歌曲任务失败",
            properties = creationProperties + ("reason" to reason),
            source = "AI写歌创作页"
        )
        throw e
    } finally {
        //不管成功/失败/异常，都要把提交标志置为 false
        taskSubmitted = false
    }
}
