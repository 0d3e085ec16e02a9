/*
 * Deletes one singer by id through ApiUtil.getSunoApi().deleteSinger; the response carries a
 * ServerSunoSingerModel, which requestDeleteSinger publishes on success.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

/**
 * 删除自定义歌手。
 */
internal class DeleteSingerCall(private val id: String) {

    suspend operator fun invoke(): ApiResponse<ServerSunoSingerModel> {
        return ApiUtil.getSunoApi().deleteSinger(id)
    }

}
