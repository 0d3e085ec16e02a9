/*
 * Declares the paged suspend calls that fetch lists of works, each returning one page in a
 * BaseListModel inside ApiResponse.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface CommonWorkListApi {
    @GET("work/getCollectWorkList")
    suspend fun getCollectedWorkList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: String?
    ): ApiResponse<BaseListModel<WorkModel?>?>

    /**
     * Sends pageNum alone, as getNewWorkList does, with no user or topic id.
     */
    @GET("work/getFollowWorkList")
    suspend fun getFollowWorkList(@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<WorkModel?>?>

    @GET("work/getLikeWorkList")
    suspend fun getLikedWorkList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: String?
    ): ApiResponse<BaseListModel<WorkModel?>?>

    @GET("work/getNewWorkList")
    suspend fun getNewWorkList(@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<WorkModel?>?>

    /**
     * Calls the same path as getUserWorkList and differs only by adding hasPublished, which is
     * sent as a plain integer.
     */
    @GET("work/getWorkListByUserId")
    suspend fun getPublishedUserWorkList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: String?,
        @Query("hasPublished") hasPublished: Int
    ): ApiResponse<BaseListModel<WorkModel?>?>

    @GET("work/getWorkListByTopicId")
    suspend fun getTopicWorkList(
        @Query("pageNum") pageNum: Int,
        @Query("topicId") topicId: String?
    ): ApiResponse<BaseListModel<WorkModel?>?>

    @GET("work/getWorkListByUserId")
    suspend fun getUserWorkList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: String?
    ): ApiResponse<BaseListModel<WorkModel?>?>
}
