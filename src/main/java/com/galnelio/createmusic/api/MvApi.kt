/*
 * Retrofit declarations for AI music-video work: listing the generated MV parts of a task, listing
 * the styles, fetching the product on sale, and placing the purchase order with time range,
 * orientation and style. Only the part list uses LiveData with the older envelope; the other calls
 * are suspend functions.
 */
package com.galnelio.createmusic.api

import androidx.lifecycle.LiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.AiMvProductModel
import com.galnelio.createmusic.createcenter.model.AiMvProgressModel
import com.galnelio.createmusic.createcenter.model.AiMvStyleModel
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MvApi {
    //获取ai最终生成的mv列表
    @GET("mv/getMvPartList")
    fun getMvPartList(
        @Query("pageNum") pageNum: Int,
        @Query("taskId") taskId: String
    ): LiveData<com.galnelio.createmusic.network.bean.ApiResponse<BaseListModel<AiMvProgressModel>>>

    @GET("product/getAIMVStyleList")
    suspend fun getAIMVStyleList(): ApiResponse<BaseListModel<AiMvStyleModel>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, unlike the sibling calls.
     */
    @GET("/product/getAIMvProduct")
    suspend fun getAIMvProduct(): ApiResponse<AiMvProductModel>

    @GET("order/buyAIMvProduct")
    suspend fun buyAIMvProduct(
        @Query("needAF") needAf: Int,
        @Query("startTime") startTime: Int,
        @Query("endTime") endTime: Int,
        @Query("objectId") objectId: String,
        @Query("objectType") objectType: String,
        @Query("productId") productId: String,
        @Query("isLandscape") isLandscape: Int,
        @Query("styleDesc") styleDesc: String,
        @Query("styleId") styleId: String
    ): ApiResponse<CreateSunoWorkModel>
}
