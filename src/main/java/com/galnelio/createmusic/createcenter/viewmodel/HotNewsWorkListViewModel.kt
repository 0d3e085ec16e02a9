/*
 * Supplies pages of works for one hot news item to BasePageViewModel by turning fetchPage into a
 * HotNewsWorkApi call.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.HotNewsWorkApi

/**
 * 热点新闻作品列表ViewModel
 */
class HotNewsWorkListViewModel : BasePageViewModel<WorkModel>() {

    private val workApi: HotNewsWorkApi by lazy {
        RetrofitHelper.createService(HotNewsWorkApi::class.java)
    }

    /**
     * sortType and hotNewsId are read on every fetchPage call, so set them before a page is
     * requested; an empty ID is sent as is.
     */
    var sortType: Int = 0
    var hotNewsId: String = ""

    override suspend fun fetchPage(page: Int): Any? {
        return workApi.getWorkListByHotNewsId(hotNewsId, sortType, page)
    }

    companion object
}
