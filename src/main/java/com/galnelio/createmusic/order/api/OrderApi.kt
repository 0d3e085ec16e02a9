/*
 * Declares the Retrofit suspend endpoints for consumption orders: a count summary, a paged list
 * filtered by status, and a single order's detail, each wrapped in a nullable ApiResponse. The
 * optional filters default to null, and Retrofit leaves null query parameters out of the request
 * URL.
 */
package com.galnelio.createmusic.order.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.order.model.OrderCountModel
import com.galnelio.createmusic.order.model.OrderDetailModel
import com.galnelio.createmusic.order.model.OrderListItemModel
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderApi {
    /**
     * Takes currentUserId and userId as separate required query parameters, while orderType and
     * the time range are optional.
     */
    @GET("order/getConsumeOrderNum")
    suspend fun getConsumeOrderNum(
        @Query("currentUserId") currentUserId: String,
        @Query("userId") userId: String,
        @Query("orderType") orderType: String? = null,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null,
    ): ApiResponse<OrderCountModel>?

    @GET("order/getConsumeOrderList2")
    suspend fun getConsumeOrderList(
        @Query("pageNum") pageNum: Int,
        @Query("status") status: Int,
        @Query("userId") userId: String,
        @Query("orderType") orderType: String? = null,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null,
    ): ApiResponse<BaseListModel<OrderListItemModel>>?

    @GET("order/getConsumeOrder")
    suspend fun getConsumeOrder(
        @Query("orderId") orderId: String,
    ): ApiResponse<OrderDetailModel>?
}
