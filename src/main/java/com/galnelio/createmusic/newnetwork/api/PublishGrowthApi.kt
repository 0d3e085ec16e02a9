/*
 * Declares three suspending Retrofit GETs under order/ for publish-growth data. The overview and
 * the detail take no arguments, and the reward list is paged by the pageNum query parameter.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.market.model.PublishGrowthDetailModel
import com.galnelio.createmusic.market.model.PublishGrowthOverviewModel
import com.galnelio.createmusic.market.model.PublishGrowthRewardModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The interface is stateless, so the three calls may be made in any order, and each result comes
 * wrapped in ApiResponse.
 */
interface PublishGrowthApi {

    /**
     * 获取发行成长总览
     */
    @GET("order/getPublishGrowthOverview")
    suspend fun getPublishGrowthOverview(): ApiResponse<PublishGrowthOverviewModel>

    /**
     * 获取发行成长详情
     */
    @GET("order/getPublishGrowthDetail")
    suspend fun getPublishGrowthDetail(): ApiResponse<PublishGrowthDetailModel>

    /**
     * 获取发行成长奖励列表
     */
    @GET("order/getPublishGrowthRewardList")
    suspend fun getPublishGrowthRewardList(
        @Query("pageNum") pageNum: Int,
    ): ApiResponse<BaseListModel<PublishGrowthRewardModel>>
}
