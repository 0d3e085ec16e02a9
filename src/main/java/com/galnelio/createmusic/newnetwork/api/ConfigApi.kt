/*
 * Declares one parameterless suspend GET that returns the live info wrapped in ApiResponse.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.common.model.LiveInfoModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET

interface ConfigApi {
    @GET("config/getLiveInfo")
    suspend fun getLiveInfo(): ApiResponse<LiveInfoModel?>
}
