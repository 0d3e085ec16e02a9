/*
 * Declares the upload-token GET endpoint twice on the same path: once returning LiveData for the
 * older network layer, and once as a suspend function returning the newer ApiResponse type.
 */
package com.galnelio.createmusic.common.api

import androidx.lifecycle.LiveData
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import retrofit2.http.GET

interface UploadApi {
    /**
     * 获取上传token
     */
    @GET("upload/getCommonPickToken")
    fun getCommonPickToken(): LiveData<ApiResponse<PreIdAndTokenModel>>

    /**
     * 获取上传token
     * 新网络库方式 - 挂起函数
     */
    @GET("upload/getCommonPickToken")
    suspend fun getCommonPickTokenNew(): com.galnelio.createmusic.newnetwork.bean.ApiResponse<PreIdAndTokenModel>
}
