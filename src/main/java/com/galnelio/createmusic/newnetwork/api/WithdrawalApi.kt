package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.personal.model.EarningsChannelDetail
import com.galnelio.createmusic.personal.model.EarningsListItem
import com.galnelio.createmusic.personal.model.EarningsUpdateTime
import com.galnelio.createmusic.personal.model.PublishUserType
import com.galnelio.createmusic.personal.model.WithdrawalAlipayAccount
import com.galnelio.createmusic.personal.model.WithdrawalInfo
import com.galnelio.createmusic.personal.model.WithdrawalOrder
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 收益提现相关接口
 */
interface WithdrawalApi {

    /**
     * 获取用户的创作者身份
     */
    @GET("withdrawal/getPublishUserType")
    suspend fun getPublishUserType(): ApiResponse<PublishUserType>

    /**
     * 绑定支付宝账号
     */
    @FormUrlEncoded
    @POST("withdrawal/bindAlipayAccount")
    suspend fun bindAlipayAccount(
        @Field("code") code: String
    ): ApiResponse<WithdrawalAlipayAccount>


    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("withdrawal/applyWithdrawal")
    suspend fun applyWithdrawal(
        @Field("amount") amount: Long
    ): ApiResponse<WithdrawalOrder>

    /**
     * 获取提现信息
     */
    @GET("withdrawal/getWithdrawalInfo")
    suspend fun getWithdrawalInfo(): ApiResponse<WithdrawalInfo>

    /**
     * 获取提现列表（分页）
     */
    @GET("withdrawal/getWithdrawalList")
    suspend fun getWithdrawalList(
        @Query("pageNum") pageNum: Int,
    ): ApiResponse<BaseListModel<WithdrawalOrder>>

    /**
     * 获取收益单据列表（分页）
     */
    @GET("withdrawal/getEarningsList")
    suspend fun getEarningsList(
        @Query("pageNum") pageNum: Int,
    ): ApiResponse<BaseListModel<EarningsListItem>>

    /**
     * 获取收益更新时间
     */
    @GET("withdrawal/getEarningsUpdateTime")
    suspend fun getEarningsUpdateTime(): ApiResponse<EarningsUpdateTime>

    /**
     * 获取收益明细详情
     */
    @GET("withdrawal/getEarningsDetail")
    suspend fun getEarningsDetail(
        @Query("objectType") objectType: String,
        @Query("id") id: String
    ): ApiResponse<EarningsChannelDetail>

}
