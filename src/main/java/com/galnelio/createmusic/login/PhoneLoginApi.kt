/*
 * Retrofit service for the login and account endpoints. Each suspend function returns the server's
 * ApiResponse wrapper around a typed payload. phoneLogin and reportActive send form-encoded POST
 * bodies, which the FormUrlEncoded annotation requires for Field parameters. The other calls send
 * Query parameters on GET.
 */
package com.galnelio.createmusic.login

import com.galnelio.createmusic.im.ctmim.model.ChatUserSigModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PhoneLoginApi {
    @FormUrlEncoded
    @POST("user/phoneLogin")
    suspend fun phoneLogin(
        @Field("token") token: String,
        @Field("oaid") oaid: String,
    ): ApiResponse<LoginModel>

    /**
     * The payload is a Boolean rather than a model.
     */
    @GET("user/sendSmsCode")
    suspend fun sendSmsCode(
        @Query("phoneNumber") phoneNumber: String
    ): ApiResponse<Boolean>

    @GET("user/login")
    suspend fun userLogin(
        @Query("phoneNumber") phoneNumber: String,
        @Query("smsCode") smsCode: String,
        @Query("oaid") oaid: String,
    ): ApiResponse<LoginModel>

    @GET("chat/getUserSig")
    suspend fun getUserSig(): ApiResponse<ChatUserSigModel>

    @FormUrlEncoded
    @POST("report/reportActive")
    suspend fun reportActive(
        @Field("oaid") oaid: String,
    ): ApiResponse<Any>
}
