/*
 * Declares Retrofit GET endpoints, called from coroutines, for the topic area: hot jokes, hot
 * news, presents, activities, topics, preset tags and banners. Each call returns an ApiResponse
 * that wraps either one model or a BaseListModel page. List calls are paged by the pageNum query.
 * The work-list calls also take an entity id and a type filter. Paths start with "/", so Retrofit
 * resolves them against the host root of its base URL rather than any base path.
 */
package com.galnelio.createmusic.createcenter

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.ActivityTopicModel
import com.galnelio.createmusic.createcenter.model.BannerV2Model
import com.galnelio.createmusic.createcenter.model.HotJokeModel
import com.galnelio.createmusic.createcenter.model.HotNewsModel
import com.galnelio.createmusic.createcenter.model.PresentsModel
import com.galnelio.createmusic.createcenter.model.PresentsWorkModel
import com.galnelio.createmusic.createcenter.model.PresetTagModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TopicApi {

    @GET("/topic/getHotJokeList")
    suspend fun getHotJokeList(@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<HotJokeModel>>

    @GET("/topic/getHotNewsList")
    suspend fun getHotNewsList(@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<HotNewsModel>>

    /**
     * Pages through the works of one hot joke; the type query narrows the list and is sent as
     * given.
     */
    @GET("/topic/getWorkListByHotJokeId")
    suspend fun getWorkListByHotJokeId(
        @Query("hotJokeId") hotJokeId: String,
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int
    ): ApiResponse<BaseListModel<WorkModel>>

    @GET("/topic/getHotJokeById")
    suspend fun getHotJokeById(@Query("hotJokeId") hotJokeId: String): ApiResponse<HotJokeModel>

    @GET("/topic/getHotNewsById")
    suspend fun getHotNewsById(@Query("hotNewsId") hotNewsId: String): ApiResponse<HotNewsModel>

    @GET("/topic/getPresentsById")
    suspend fun getPresentsById(@Query("presentsId") presentsId: String): ApiResponse<PresentsModel>

    @GET("/topic/getPresentsList")
    suspend fun getPresentsList(@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<PresentsModel>>

    /**
     * Unlike the other work lists, these rows come back as PresentsWorkModel instead of WorkModel.
     */
    @GET("/topic/getWorkListByPresentsId")
    suspend fun getWorkListByPresentsId(
        @Query("presentsId") presentsId: String,
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int
    ): ApiResponse<BaseListModel<PresentsWorkModel>>

    @GET("/topic/getTopic")
    suspend fun getTopic(@Query("topicId") topicId:String): ApiResponse<TopicModel>

    /**
     * topicId may be null; Retrofit leaves a null query parameter out of the URL, so the server
     * gets only type.
     */
    @GET("/topic/getPresetTags")
    suspend fun getPresetTags(@Query("type")type:Int, @Query("topicId")topicId:String?): ApiResponse<BaseListModel<PresetTagModel>>
    /**
     * This path sits under /work rather than /topic, and pageNum comes before topicId here.
     */
    @GET("/work/getWorkListByTopicId")
    suspend fun getWorkListByTopicId(@Query("pageNum") pageNum: Int,@Query("topicId")topicId:String): ApiResponse<BaseListModel<WorkModel>>
    @GET("/topic/getWorkListByActivityId")
    suspend fun getWorkListByActivityId(@Query("activityId")activityId:String,@Query("type") type: Int,@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<WorkModel>>
    @GET("/topic/getActivityById")
    suspend fun getActivityById(@Query("activityId")activityId:String): ApiResponse<ActivityTopicModel>
    /**
     * Banners are paged the same way as the topic lists.
     */
    @GET("/banner/getBannerListV2")
    suspend fun getBannerListV2 (@Query("pageNum")pageNum:Int) : ApiResponse<BaseListModel<BannerV2Model>>
}
