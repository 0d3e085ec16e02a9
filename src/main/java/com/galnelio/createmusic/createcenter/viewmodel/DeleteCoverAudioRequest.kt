/*
 * Runs DeleteCoverAudioCall inside safeRequest and discards the outcome, so the caller gets no
 * success or failure value back.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.newnetwork.safeRequest

/**
 * 删除翻唱歌曲音频的协程版请求。
 *
 * 请求结果不再使用；业务错误码的提示与自动登出由 safeRequest 统一处理。
 */
internal suspend fun HotSongRemixViewModel.requestDeleteCoverAudio(id: String) {
    safeRequest {
        DeleteCoverAudioCall(id).invoke()
    }
}
