/*
 * Fetches the singer list from ApiUtil.getSunoApi().getSingerList() with no arguments, returning a
 * BaseListModel of ServerSunoSingerModel items that requestSingerList unpacks.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

/**
 * 从服务器获取歌手列表。
 */
internal class GetSingerListCall() {

    suspend operator fun invoke(): ApiResponse<BaseListModel<ServerSunoSingerModel>> {
        return ApiUtil.getSunoApi().getSingerList()
    }

}
