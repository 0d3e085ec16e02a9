/*
 * Supplies pages of received growth rewards to BasePageViewModel, fetching one page per fetchPage
 * call.
 */
package com.galnelio.createmusic.market.viewmodel

import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.market.model.PublishGrowthRewardModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.PublishGrowthApi

/**
 * Paged list of the growth rewards the user received.
 */
class PublishGrowthRewardViewModel : BasePageViewModel<PublishGrowthRewardModel>() {

    /**
     * The API is created on first use; NONE skips locking, so that first access must not race
     * across threads.
     */
    private val growthApi = lazy(LazyThreadSafetyMode.NONE) { RetrofitHelper.create<PublishGrowthApi>() }

    override suspend fun fetchPage(page: Int) = growthApi.value.getPublishGrowthRewardList(page)
}
