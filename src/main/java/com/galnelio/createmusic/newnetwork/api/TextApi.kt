/*
 * Declares suspending Retrofit GETs for screening user-entered text and for loading text content
 * by key.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.createcenter.model.TextContentModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * checkText sends the text as a query parameter, which Retrofit URL-encodes. It declares its
 * payload as Any, so only the ApiResponse wrapper is typed.
 */
interface TextApi {

    /**
     *
     * 检查用户输入的文字内容
     */
    @GET("risk/checkText")
    suspend fun checkText(@Query("text") text: String): ApiResponse<Any>

    /**
     *
     * 获取文本内容
     */
    @GET("text/getContent")
    suspend fun getTextContent(@Query("keyId") keyId: String)
            : ApiResponse<TextContentModel>
}
