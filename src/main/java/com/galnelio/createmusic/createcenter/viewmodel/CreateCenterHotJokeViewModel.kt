/*
 * Supplies hot joke pages to BasePageViewModel, which passes each page number to fetchPage.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.createcenter.model.HotJokeModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper

class CreateCenterHotJokeViewModel: BasePageViewModel<HotJokeModel>() {

    /**
     * Each call builds a fresh TopicApi through RetrofitHelper and does not keep it in a field.
     */
    override suspend fun fetchPage(page: Int) = RetrofitHelper.createService(TopicApi::class.java).getHotJokeList(page)

}
