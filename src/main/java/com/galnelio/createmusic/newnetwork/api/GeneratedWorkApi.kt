/*
 * Declares the suspend calls for publishing a generated work: fetching an upload token, checking
 * submit rights for a list type, and posting the form that publishes the work.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.record.model.UploadWorkModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.work.model.ContributeModel

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GeneratedWorkApi {

    /**
     * All twelve values are form fields, and the Int flags such as isPrivate and isLandscape are
     * sent as decimal text, so 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("work/publishGeneratedWork")
    suspend fun publishGeneratedWork(
        @Field("sunoWorkId") sunoWorkId: String,
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("atInfos") atInfos: String,
        @Field("isPrivate") isPrivate: Int,
        @Field("topic") topic: String,
        @Field("needSubmit") needSubmit: Int,
        @Field("videoType") videoType: Int,
        @Field("isLandscape") isLandscape: Int,
        @Field("cover") cover: String,
        @Field("video") video: String,
        @Field("data") data: String
    ): ApiResponse<UploadWorkModel>

    /**
     * Unlike CustomMusicUploadApi.getUploadToken, this takes no extension and calls a different
     * path, though both return PreIdAndTokenModel.
     */
    @GET("work/getPreIdAndToken")
    suspend fun getUploadToken(): ApiResponse<PreIdAndTokenModel>

    @GET("work/getSubmitRight")
    suspend fun getSubmitRight(@Query("listType") listType: Int): ApiResponse<ContributeModel>
}
