/*
 * Supplies pages of works for one hot joke to BasePageViewModel by turning fetchPage into a
 * TopicApi call.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.TopicApi

/**
 * 热点笑料作品列表ViewModel
 */
class HotJokeWorkListViewModel : BasePageViewModel<WorkModel>() {

    private val topicApi: TopicApi by lazy {
        RetrofitHelper.createService(TopicApi::class.java)
    }

    /**
     * sortType and hotJokeId are read on every fetchPage call, so set them before a page is
     * requested; an empty ID is sent as is.
     */
    var sortType: Int = 0
    var hotJokeId: String = ""

    override suspend fun fetchPage(page: Int): Any? {
        return topicApi.getWorkListByHotJokeId(hotJokeId, sortType, page)
    }

    companion object
}
