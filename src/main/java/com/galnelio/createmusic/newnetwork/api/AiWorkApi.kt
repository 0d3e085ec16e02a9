/*
 * Declares the suspend Retrofit calls for AI-made works: saving a generated work, checking its
 * purchase state, and asking the server for a description or a cover image for an object given by
 * its type and id.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.aiflaws.model.AiFlawsCreatedWork
import com.galnelio.createmusic.createcenter.model.AiWorkPurchaseStatus
import com.galnelio.createmusic.market.model.CreateWorkDescriptionModel
import com.galnelio.createmusic.market.model.GenerateCoverImageModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AiWorkApi {

    @FormUrlEncoded
    @POST("ai/createAIWork")
    suspend fun createAIWork(
        @Field("sunoId") sunoId: String,
        @Field("title") title: String,
        @Field("data") data: String,
        @Field("duration") duration: Double,
        @Field("lyric") lyric: String,
        @Field("audio") audio: String,
        @Field("creatingMethod") creatingMethod: Int,
    ): ApiResponse<AiFlawsCreatedWork?>

    @GET("ai/getAIWorkPurchaseStatus")
    suspend fun getPurchaseStatus(
        @Query("aiWorkId") aiWorkId: String
    ): ApiResponse<AiWorkPurchaseStatus?>

    @FormUrlEncoded
    @POST("ai/createWorkDescription")
    suspend fun createWorkDescription(
        @Field("objectType") objectType: String,
        @Field("objectId") objectId: String
    ): ApiResponse<CreateWorkDescriptionModel>

    @FormUrlEncoded
    @POST("ai/generateCoverImage")
    suspend fun generateCoverImage(
        @Field("objectType") objectType: String,
        @Field("objectId") objectId: String
    ): ApiResponse<GenerateCoverImageModel?>

}
