/*
 * Fetches the status of one Suno singer voice, reports it to AnalyticsTracker and publishes the
 * outcome on messageEvent. The response is folded into a NetworkResult, with the usual side
 * effects for certain error codes, and then a click event is tracked for either the success or the
 * error. status starts as null and is set only on success, so observers receive the
 * ServerSunoSingerModel on success and null on any failure.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.AutoLogoutCallback
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import java.util.concurrent.CancellationException

// 获取Suno音色状态
suspend fun CreateAiMusicByLyricViewModel.getSingerPersonaStatusTask(singerId: String) {
    var status: ServerSunoSingerModel? = null
    val result =
        try {
            val result = RetrofitHelper.create(SunoApi::class.java).getSingerPersonaStatus(singerId)
            if (result.code == 0) {
                val data = result.data
                if (data != null) {
                    NetworkResult.Success(data)
                } else {
                    NetworkResult.Error("服务器返回数据为空", -1)
                }
            } else {
                when (result.code) {
                    100102 -> ApiUtil.getLoginApi().autoLogout().enqueue(AutoLogoutCallback())
                    900005 -> {
                        CTMToast.showOtherStyledToast(result.message)
                        UiThreadUtil.getHandler().postDelayed(SafeRequestRunnable, 1500)
                    }
                    999999 -> CTMToast.showOtherStyledToast(result.message)
                    800001 -> CTMToast.showOtherStyledToast(result.message)
                }
                NetworkResult.Error(result.message, result.code)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being tracked as a
            // failed check.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e.message.toString(), -1)
        }

    if (result is NetworkResult.Success) {
        val singerModel = result.data as ServerSunoSingerModel

        val eventName = "作词写歌"
        val businessScene = "AI写歌创作页"
        AnalyticsTracker.trackClick(
            pageId = eventName,
            elementId =
                when (singerModel.status) {
                    0 ->
                        "音色校验通过"

                    3 ->
                        "音色需要重新验证"

                    else ->
                        "音色状态不可用"
                },
            properties =
                if (singerModel.status == 0 || singerModel.status == 3) {
                    emptyMap()
                } else {
                    mapOf("status" to singerModel.status)
                },
            source = businessScene,
        )

        status = singerModel
    } else if (result is NetworkResult.Error) {
        // A null or blank error message falls back to a fixed reason string, so the analytics
        // reason is never empty.
        val errorMessage = result.message?.takeIf { it.isNotBlank() } ?: "音色状态获取失败"

        AnalyticsTracker.trackClick(
            pageId = "作词写歌",
            elementId = "音色校验失败",
            properties = mapOf("reason" to errorMessage),
            source = "AI写歌创作页",
        )
    }
    // This runs after either branch, so the value is posted even when the request fails.
    messageEvent.value = status
}
