/*
 * Declares the Retrofit endpoints for acting on a single work: reading its details and purchase
 * status, paging published works, getting a share link, counting plays and reposts, liking,
 * collecting, hiding, deleting, pinning, reporting and editing it. Every method is a suspend call,
 * so it must run inside a coroutine, and each returns an ApiResponse carrying the server's code,
 * message and nullable payload. Calls typed ApiResponse<Any> leave the payload shape unspecified.
 * All requests but updateWork are GETs that pass identifiers as query parameters. Like, collect,
 * visibility and pinning each use a separate endpoint to undo, not one toggle.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.market.model.PublishWorkItemModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.work.model.WorkPurchaseStatus
import com.galnelio.createmusic.work.model.WorkShareUrl
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 作品详情相关接口
 * 提供作品详情、点赞、收藏等相关API
 */
interface WorkDetailApi {

    /**
     * 获取作品详情
     */
    @GET("work/getWorkInfo2")
    suspend fun getWorkInfo(
        @Query("workId") workId: String
    ): ApiResponse<WorkInfo2Model>

    /**
     * 获取已发布作品列表（分页）
     */
    @GET("work/getPublishWorkList")
    suspend fun getPublishWorkList(
        @Query("pageNum") pageNum: Int,
    ): ApiResponse<BaseListModel<PublishWorkItemModel>>

    /**
     * 获取分享链接
     */
    @GET("work/getShareUrl")
    suspend fun getShareUrl(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
    ): ApiResponse<WorkShareUrl>

    /**
     * 增加分享次数
     */
    @GET("work/addRepostCount")
    suspend fun addRepostCount(
        @Query("workId") workId: String,
        @Query("repostName") repostName: String,
    ): ApiResponse<Any>

    /**
     * 点赞
     */
    @GET("follow/likeObject")
    suspend fun followLike(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
    ): ApiResponse<Boolean>

    /**
     * 取消点赞
     */
    @GET("follow/unLikeObject")
    suspend fun followUnlike(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
    ): ApiResponse<Boolean>

    /**
     * 收藏
     */
    @GET("follow/collectObject")
    suspend fun followCollect(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
    ): ApiResponse<Boolean>

    /**
     * 取消收藏
     */
    @GET("follow/unCollectObject")
    suspend fun followUnCollect(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
    ): ApiResponse<Boolean>


    /**
     * 增加播放次数
     */
    @GET("work/addPlayCount")
    suspend fun addPlayCount(
        @Query("workId") workId: String,
    ): ApiResponse<Any>

    /**
     * Hides the work; publicWork undoes it with the same workId.
     */
    @GET("work/privateWork")
    suspend fun privateWork(
        @Query("workId") workId: String,
    ): ApiResponse<Any>

    @GET("work/publicWork")
    suspend fun publicWork(
        @Query("workId") workId: String,
    ): ApiResponse<Any>

    /**
     * Deletes the work by GET, with workId as the only parameter.
     */
    @GET("work/deleteWork")
    suspend fun deleteWork(
        @Query("workId") workId: String,
    ): ApiResponse<Any>

    /**
     * Pins the work; unsetWorkTop removes the pin.
     */
    @GET("work/setWorkTop")
    suspend fun setWorkTop(
        @Query("workId") workId: String,
    ): ApiResponse<Any>

    @GET("work/unsetWorkTop")
    suspend fun unsetWorkTop(
        @Query("workId") workId: String,
    ): ApiResponse<Any>

    @GET("work/getWorkPurchaseStatus")
    suspend fun getWorkPurchaseStatus(
        @Query("workId") workId: String,
    ): ApiResponse<WorkPurchaseStatus>

    /**
     * The query keys differ from the parameter names: workId goes out as id and content as text.
     */
    @GET("report/reportItem")
    suspend fun reportWork(
        @Query("id") workId: String,
        @Query("type") type: String,
        @Query("text") content: String,
    ): ApiResponse<String>

    /**
     * workId is sent as its own form field, and every entry in params is added beside it in the
     * same form body.
     */
    @FormUrlEncoded
    @POST("work/updateWork")
    suspend fun updateWork(
        @Field("workId") workId: String,
        @FieldMap params: Map<String, Any?>,
    ): ApiResponse<Any>

}
