/*
 * Declares the suspend GET that fetches an upload token for custom music, sending the file
 * extension as a query parameter.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.song.model.PreIdAndTokenModel

import retrofit2.http.GET
import retrofit2.http.Query

interface CustomMusicUploadApi {
    @GET("upload/getCustomMusicUploadToken")
    suspend fun getUploadToken(@Query("extension") extension: String): ApiResponse<PreIdAndTokenModel>
}
