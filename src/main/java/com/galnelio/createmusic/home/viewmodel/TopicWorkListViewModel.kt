/*
 * Pages through one topic's works through the API that the topic-work tab type creates.
 */
package com.galnelio.createmusic.home.viewmodel

import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.home.fragment.HomeTabDataSupplier

class TopicWorkListViewModel : BasePageViewModel<WorkModel>() {
    private val topicApi: TopicApi by lazy {
        HomeTabDataSupplier.TabType.TOPIC_WORK_LIST.apiCreator() as TopicApi
    }

    var topicId: String = ""

    /**
     * topicId is read at call time, so it must be set before the first page is requested.
     */
    override suspend fun fetchPage(page: Int) = topicApi.getWorkListByTopicId(page, topicId)
}
