/*
 * Declares the Retrofit endpoints for activity features: text content by key, invitation codes and
 * the daily task with its award. Four methods return LiveData around the older ApiResponse, so the
 * Retrofit instance needs a LiveData call adapter. verifyInvitationCode instead suspends and
 * returns the newnetwork ApiResponse.
 */
package com.galnelio.createmusic.createcenter

import androidx.lifecycle.LiveData

import com.galnelio.createmusic.createcenter.model.DailyTaskInfoModel
import com.galnelio.createmusic.createcenter.model.InvitationCodeMainModel
import com.galnelio.createmusic.createcenter.model.TextContentModel
import com.galnelio.createmusic.home.model.VerifyInvitationCodeResult
import com.galnelio.createmusic.network.bean.ApiResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivityApi {
    @GET("text/getContent")
    fun getTextContent(@Query("keyId") keyId: String): LiveData<ApiResponse<TextContentModel?>?>

    /**
     * Form-encoded, so the invitation code is sent in the POST body and not in the query string.
     */
    @FormUrlEncoded
    @POST("activity/verifyInvitationCode")
    suspend fun verifyInvitationCode(@Field("invitationCode") invitationCode: String): com.galnelio.createmusic.newnetwork.bean.ApiResponse<VerifyInvitationCodeResult?>

    @GET("activity/invitationCode/main")
    fun getInvitationCodeMain(): LiveData<ApiResponse<InvitationCodeMainModel?>?>

    @GET("activity/dailyTask/getClientDailyTaskInfo")
    fun getClientDailyTaskInfo(): LiveData<ApiResponse<DailyTaskInfoModel?>?>

    @GET("activity/dailyTask/receiveAward")
    fun receiveAward(): LiveData<ApiResponse<Any?>?>

}
