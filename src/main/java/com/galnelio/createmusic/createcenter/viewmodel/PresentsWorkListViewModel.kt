/*
 * Supplies the page fetch for BasePageViewModel: each fetchPage call asks TopicApi for works
 * filtered by presentsId and workType.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.createcenter.model.PresentsWorkModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper

/**
 * 按 presentsId 分页获取作品列表的 ViewModel
 */
class PresentsWorkListViewModel : BasePageViewModel<PresentsWorkModel>() {

    /** presents id */
    var presentsId: String = ""

    /**
     * 作品列表类型
     */
    var workType: Int = 0

    private val topicApi by lazy { RetrofitHelper.createService(TopicApi::class.java) }

    /**
     * presentsId and workType are read at call time, so they must be set before the first page is
     * requested.
     */
    override suspend fun fetchPage(page: Int): Any? {
        return topicApi.getWorkListByPresentsId(presentsId, workType, page)
    }

    companion object
}
