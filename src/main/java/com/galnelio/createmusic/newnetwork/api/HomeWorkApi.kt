/*
 * Declares one paged suspend GET for the hot work list, where listType selects the list and the
 * page arrives as a BaseListModel of HotWorkModel.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.home.model.HotWorkModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface HomeWorkApi {

    @GET("work/getHotWorkList2")
    suspend fun getHotWorkList(
        @Query("pageNum") pageNum: Int,
        @Query("listType") listType: Int
    ): ApiResponse<BaseListModel<HotWorkModel?>?>
}
