/*
 * Declares a single suspending Retrofit GET that loads the Suno custom tag categories.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.SunoCustomTagCategory
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET

/**
 * The call takes no arguments, so no paging or filter is sent. The categories arrive as a
 * BaseListModel inside ApiResponse.
 */
interface SunoCustomTagApi {
    /**
     * 获取Suno自定义标签分类列表
     */
    @GET("suno/getSunoTagList4")
    suspend fun getSunoTagList(): ApiResponse<BaseListModel<SunoCustomTagCategory>>
}
