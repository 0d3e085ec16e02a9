package com.galnelio.createmusic.personal

import androidx.lifecycle.LiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.model.SingOrderInfoModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Sing orders other users sent this user (the 演唱收益 tab of MyIncomeActivity).
 *
 * The decompiled code calls these three methods on the order API, but no API interface in the
 * source declares them; the paths here follow the method names and are not confirmed.
 */
interface SingOrderApi {

    /** One page of the user's sing orders; type 0 is the only category the app asks for. */
    @GET("order/getSingOrderList")
    fun getSingOrderList(
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int,
    ): LiveData<ApiResponse<BaseListModel<SingOrderInfoModel>>>

    /** Reloads one order; used after the invitee acts on an order that is still inviting. */
    @GET("order/getOrderInfo")
    fun getOrderInfo(@Query("orderId") orderId: String): LiveData<ApiResponse<SingOrderInfoModel>>

    /** The full detail of one order. */
    @GET("order/getOrderDetail")
    fun getOrderDetail(@Query("orderId") orderId: String): LiveData<ApiResponse<SingOrderInfoModel>>
}
