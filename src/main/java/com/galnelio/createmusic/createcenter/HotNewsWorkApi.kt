/*
 * Declares one suspend Retrofit call that fetches a page of works linked to a hot news item,
 * wrapped in BaseListModel.
 */
package com.galnelio.createmusic.createcenter

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface HotNewsWorkApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL.
     */
    @GET("/topic/getWorkListByHotNewsId")
    suspend fun getWorkListByHotNewsId(
        @Query("hotNewsId") hotNewsId: String,
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int
    ): ApiResponse<BaseListModel<WorkModel>?>
}
