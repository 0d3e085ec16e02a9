/*
 * Declares a single suspending Retrofit GET that pages through Suno templates.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.SunoTemplate
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * pageNum goes out as a query parameter, and each page arrives as a BaseListModel inside
 * ApiResponse.
 */
interface SunoTemplateApi {
    /**
     * 获取Suno模板列表
     */
    @GET("suno/getSunoTemplateList")
    suspend fun getSunoTemplateList(@Query("pageNum") pageNum: Int): ApiResponse<BaseListModel<SunoTemplate>>
}
