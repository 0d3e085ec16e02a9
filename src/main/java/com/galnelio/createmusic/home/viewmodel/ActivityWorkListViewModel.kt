/*
 * Supplies paged works for one activity: fetchPage sends activityId, a fixed 0 and the page number
 * to the API.
 */
package com.galnelio.createmusic.home.viewmodel

import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.TopicApi
import com.galnelio.createmusic.network.ApiUtil

class ActivityWorkListViewModel : BasePageViewModel<WorkModel>() {

    val topicApi: TopicApi by lazy {
        ApiUtil.getHomeApi()
    }
    /**
     * Should be set before pages load; until then the empty string is sent as the id.
     */
    var activityId: String = ""

    override suspend fun fetchPage(page: Int) =
        topicApi.getWorkListByActivityId(activityId, 0, page)

    companion object
}
