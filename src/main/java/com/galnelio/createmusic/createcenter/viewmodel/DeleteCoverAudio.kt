/*
 * Asks the server to delete a cover audio by id and turns the reply into a NetworkResult. Code 0
 * becomes Success with the data, or an empty string when the data is null. Any other code becomes
 * an Error with the server's message and code, after that code's side effects run. An exception
 * other than cancellation becomes an Error with code -1.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.SafeRequestCallback
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import java.util.concurrent.CancellationException

internal suspend fun CreateAiMusicByLyricViewModel.deleteCoverAudioTask(id: String) {
    val result = try {
        val response =
            RetrofitHelper.createService(SunoApi::class.java).deleteCoverAudio(id)
        if (response.code == 0) {
            NetworkResult.Success(response.data ?: "")
        } else {
            // 按服务端错误码统一处理
            when (response.code) {
                // These codes get the same side effects as in song-task submission; any code not
                // listed only yields an Error.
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
                    // Shows the message, then posts SafeRequestRunnable on the main handler after
                    // 1500 ms.
                    UiThreadUtil.mainHandler().postDelayed(SafeRequestRunnable, 1500)
                }
            }

            NetworkResult.Error(response.message, response.code)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // String interpolation turns a null message into "null".
        NetworkResult.Error("${e.message}", -1)
    }

    when (result) {
        is NetworkResult.Success -> {}
        is NetworkResult.Error -> {}
    }
}
