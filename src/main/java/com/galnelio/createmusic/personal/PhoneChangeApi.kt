/*
 * Declares Retrofit GET calls to request an SMS code for a phone number, bind a new number with
 * such a code, and fetch a chat user signature.
 */
package com.galnelio.createmusic.personal

import com.galnelio.createmusic.im.ctmim.model.ChatUserSigModel
import com.galnelio.createmusic.login.LoginModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Calls suspend and return a nullable ApiResponse, so callers need a coroutine and a null check.
 */
interface PhoneChangeApi {

    @GET("user/sendSmsCode")
    suspend fun sendSmsCode(
        @Query("phoneNumber") phone: String,
    ): ApiResponse<Boolean>?


    @GET("user/bindPhone")
    suspend fun bindPhone(
        @Query("newPhoneNumber") newPhoneNumber: String,
        @Query("smsCode") smsCode: String,
    ): ApiResponse<LoginModel>?


    @GET("chat/getUserSig")
    suspend fun getUserSig(): ApiResponse<ChatUserSigModel>?

}
