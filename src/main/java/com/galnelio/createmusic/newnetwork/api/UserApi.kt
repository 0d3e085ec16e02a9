/*
 * Declares the Retrofit endpoints for user accounts: loading profiles and musicians, chat
 * signatures and cover upload tokens, app configuration, reporting, blocking, profile updates,
 * Suno and licensee status, and wearing or removing head photo frames. Every method suspends and
 * returns its payload wrapped in ApiResponse. The interface holds no state, so the calls are
 * independent of each other. All calls are GETs with query parameters except updateUserInfo, which
 * posts a form.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.createcenter.model.IsSunoUserModel
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.im.ctmim.model.ChatUserSigModel
import com.galnelio.createmusic.market.model.UserMusiciansModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    /**
     * 获取用户信息
     */
    @GET("user/getUserInfo2")
    suspend fun getUserInfo(@Query("userId") userId: String): ApiResponse<UserInfo2Model>

    /**
     * 获取用户所有的创作者和歌手
     */
    @GET("user/getUserMusicians")
    suspend fun getUserMusicians(): ApiResponse<UserMusiciansModel>


    /**
     * 获取消息服务的sig密钥
     */
    @GET("chat/getUserSig")
    suspend fun getUserSig(): ApiResponse<ChatUserSigModel>

    /**
     * 获取用户封面token
     */
    @GET("user/getUserCoverToken")
    suspend fun getUserCoverToken(): ApiResponse<PreIdAndTokenModel>

    /**
     * 获取用户
     */
    @GET("user/getUser")
    suspend fun getUser(@Query("userId") userId: String): ApiResponse<UserModel>

    /**
     * 举报接口。
     */
    @GET("report/reportItem")
    suspend fun report(
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("text") text: String,
    ): ApiResponse<String>

    /**
     * 获取应用配置
     */
    @GET("config/getAppConfig")
    suspend fun getAppConfig(): ApiResponse<AppConfigModel>

    /**
     *
     * 黑名单
     */
    @GET("follow/blockUser")
    suspend fun blockUser(@Query("userId") userId: String): ApiResponse<UserModel>

    /**
     *
     *  更新用户信息
     */
    @POST("user/updateUserInfo")
    @FormUrlEncoded
    suspend fun updateUserInfo(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<UserModel>

    /**
     *
     *  是否为Suno用户
     */
    @GET("user/isSunoUser")
    suspend fun isSunoUser()
            : ApiResponse<IsSunoUserModel>


    /**
     *
     *  获取被授权用户
     */
    @GET("user/getLicensee")
    suspend fun getLicensee()
            : ApiResponse<LicenseeUserModel>

    /**
     *
     *  佩戴头像框接口
     */
    @GET("user/wearHeadPhotoFrame")
    suspend fun wearHeadPhotoFrame(
        @Query("decorationId") userId: String
    ): ApiResponse<Any>


    /**
     *
     *  取消佩戴头像框接口
     */
    @GET("user/unWearHeadPhotoFrame")
    suspend fun unWearHeadPhotoFrame(
        @Query("decorationId") userId: String
    ): ApiResponse<Any>
}
