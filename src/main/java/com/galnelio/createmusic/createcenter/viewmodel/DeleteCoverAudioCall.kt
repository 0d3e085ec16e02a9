/*
 * Holds an audio id and, when invoked, passes it to deleteCoverAudio on ApiUtil.getSunoApi(),
 * returning the raw response.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

/**
 * 删除已生成的翻唱歌曲音频。
 */
internal class DeleteCoverAudioCall(val id: String) {

    suspend operator fun invoke(): ApiResponse<Any> {
        return ApiUtil.getSunoApi().deleteCoverAudio(id)
    }

}
