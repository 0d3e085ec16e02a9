/*
 * Declares the Retrofit suspend endpoints for the AI flaws feature. Two GET calls load the flaw
 * type list and the product. A third prices a product for a set of item ids. Two POST calls send
 * the same form fields to one order endpoint, and every call returns its payload wrapped in
 * ApiResponse.
 */
package com.galnelio.createmusic.aiflaws.api

import com.galnelio.createmusic.aiflaws.model.AiFlawsPrice
import com.galnelio.createmusic.aiflaws.model.AiFlawsProduct
import com.galnelio.createmusic.aiflaws.model.AiFlawsType
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AiFlawsApi {
    @GET("product/getAIFlawsTypeList")
    suspend fun getAIFlawsTypeList(): ApiResponse<BaseListModel<AiFlawsType>>

    @GET("product/getAIFlawsProduct")
    suspend fun getAIFlawsProduct(): ApiResponse<AiFlawsProduct>

    /**
     * Both query values are single strings, so the caller must join or encode any list of item ids
     * before calling.
     */
    @GET("product/getAIFlawsPrice")
    suspend fun getAIFlawsPrice(
        @Query("productId") productId: String,
        @Query("itemIds") itemIds: String,
    ): ApiResponse<AiFlawsPrice>

    /**
     * This and createAliOrder post identical form fields to the same path. The method chosen only
     * decides whether the reply is parsed as WechatOrderModel or AliOrderModel.
     */
    @POST("order/createAIFlawsOrder")
    @FormUrlEncoded
    suspend fun createWechatOrder(
        @Field("payChannel") payChannel: String,
        @Field("productId") productId: String,
        @Field("objectId") objectId: String,
        @Field("objectType") objectType: String,
        @Field("items") items: String,
    ): ApiResponse<WechatOrderModel>

    @POST("order/createAIFlawsOrder")
    @FormUrlEncoded
    suspend fun createAliOrder(
        @Field("payChannel") payChannel: String,
        @Field("productId") productId: String,
        @Field("objectId") objectId: String,
        @Field("objectType") objectType: String,
        @Field("items") items: String,
    ): ApiResponse<AliOrderModel>
}
