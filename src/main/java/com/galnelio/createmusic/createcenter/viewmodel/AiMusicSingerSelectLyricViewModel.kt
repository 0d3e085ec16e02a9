/*
 * Supplies BasePageViewModel with singer lyrics fetched from SunoApi.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.model.SingerLyricModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper

// 选择歌词 VM
class AiMusicSingerSelectLyricViewModel : BasePageViewModel<SingerLyricModel>() {
    /**
     * The page number is not passed on, so every page request returns the same list.
     */
    override suspend fun fetchPage(page: Int) =
        RetrofitHelper.create(SunoApi::class.java).getSingerLyricList()
}
