package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.market.model.PublishObjectInfoModel
import com.galnelio.createmusic.market.model.PublishOrderV2Model
import com.galnelio.createmusic.market.model.PublishOrderV2PriceModel
import com.galnelio.createmusic.market.model.PublishProductListV2Model
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 发行产品接口
 */
interface PublishProductApi {

    /**
     * 获取平台列表
     */
    @GET("order/getPlatFormList")
    suspend fun getPublishPlatformList(
        @Query("workId") workId: String
    ): ApiResponse<BaseListModel<PlatformModel>>

    /**
     * 获取发行产品列表
     */
    @GET("product/getPublishProductListV2")
    suspend fun getPublishProductListV2(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
        @Query("type") type: Int,
    ): ApiResponse<PublishProductListV2Model>

    /**
     * 超级发行获取价格信息
     */
    @GET("order/getSuperPublishOrderV2Price")
    suspend fun getPublishOrderPrice(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
        @Query("productId") productId: String,
        @Query("platforms") platforms: String?,
    ): ApiResponse<PublishOrderV2PriceModel>

    /**
     * 超级发行-创建发行订单
     */
    @FormUrlEncoded
    @POST("order/createSuperPublishOrderV2")
    suspend fun createPublishOrder(
        @Field("objectType") objectType: String,
        @Field("objectId") objectId: String,
        @Field("productId") productId: String,
        @Field("platforms") platforms: String,
        @Field("payChannel") payChannel: String,
        @Field("channel") channel: String,
        @Field("device") device: String,
    ): ApiResponse<PublishOrderV2Model>

    /**
     * 以安卓渠道和设备创建发行订单
     */
    suspend fun createPublishOrder2(
        objectType: String,
        objectId: String,
        productId: String,
        platforms: String,
        payChannel: String,
    ) = createPublishOrder(
        objectType,
        objectId,
        productId,
        platforms,
        payChannel,
        "android",
        "Android"
    )

    /**
     * 获取发布信息
     *
     */
    @GET("work/getPublishObjectInfo")
    suspend fun getPublishObjectInfo(
        @Query("objectType") objectType: String,
        @Query("objectId") objectId: String,
    ): ApiResponse<PublishObjectInfoModel>

    /**
     * 保存填写资料信息
     *
     */
    @FormUrlEncoded
    @POST("work/savePublishInfo")
    suspend fun savePublishInfo(
        @Field("objectType") objectType: String,
        @Field("objectId") objectId: String,
        @Field("cover") cover: String,
        @Field("artistName") artistName: String,
        @Field("description") description: String,
        @Field("syncNickname") syncNickname: Boolean
    ): ApiResponse<Boolean>
}
