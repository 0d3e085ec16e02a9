/*
 * Deletes a Suno singer voice by id through the SunoApi service, as a suspending extension on
 * CreateAiMusicByLyricViewModel. The raw response is first folded into a NetworkResult, where only
 * code 0 with non-null data counts as success. A second step then acts on it: success writes the
 * data into uploadTokenData, and any error shows its message as a toast.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.AutoLogoutCallback
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import java.util.concurrent.CancellationException

/// 删除Suno音色
suspend fun CreateAiMusicByLyricViewModel.deleteSingerTask(id: String) {
    val result =
        try {
            val result = RetrofitHelper.create(SunoApi::class.java).deleteSinger(id)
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
            // Cancellation is rethrown so the coroutine actually stops, instead of the generic
            // catch below turning the cancel into an error result.
            throw e
        } catch (e: Exception) {
            // An exception without a message yields the text "null" here, because toString is
            // called on a nullable String.
            NetworkResult.Error(e.message.toString(), -1)
        }

    when (result) {
        is NetworkResult.Success -> {
            uploadTokenData.value = result.data
        }

        is NetworkResult.Error -> {
            CTMToast.showOtherStyledToast(result.message)
        }
    }
}
