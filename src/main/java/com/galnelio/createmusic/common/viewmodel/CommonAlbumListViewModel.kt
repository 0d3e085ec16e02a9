/*
 * Builds the album service on every call and picks the endpoint from listType to fetch each page
 * for the paging base; set listType and userId before paging starts, since fetchPage reads them
 * each time.
 */
package com.galnelio.createmusic.common.viewmodel

import com.galnelio.createmusic.api.AlbumApi
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper

/**
 * 通用合集列表 ViewModel
 * listType: 0=新合集, 1=用户合集
 * userId: 用户合集时使用
 */
class CommonAlbumListViewModel : BasePageViewModel<AlbumModel>() {

    var listType: Int = 0
    var userId: String = ""

    override suspend fun fetchPage(page: Int): Any? {
        val api = RetrofitHelper.createService(AlbumApi::class.java)
        // Only 1 selects the per-user endpoint with userId; 0 and any other value, such as -1,
        // fall back to new albums.
        return when (listType) {
            0 -> api.getNewAlbumListSuspend(page)
            1 -> api.getAlbumListByUserIdSuspend(page, userId)
            else -> api.getNewAlbumListSuspend(page)
        }
    }
}
