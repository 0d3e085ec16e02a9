/*
 * Wraps DeleteSingerCall in safeRequest and branches on its result. A success writes the returned
 * singer model into dataState for observers, and an error shows its message in a toast with no
 * state change.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast

/**
 * 删除自定义歌手的协程版请求。
 *
 * 当 `data == null` 时 safeRequest 返回
 * [com.galnelio.createmusic.newnetwork.bean.NetworkResult.Error]，走错误分支提示。
 */
internal suspend fun HotSongRemixViewModel.requestDeleteSinger(id: String) {
    val result = safeRequest {
        DeleteSingerCall(id).invoke()
    }
    when (result) {
        is NetworkResult.Success -> {
            dataState.value = result.data
        }

        is NetworkResult.Error -> {
            CTMToast.showOtherStyledToast(result.message)
        }
    }
}
