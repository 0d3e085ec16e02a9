/*
 * Declares the Retrofit endpoints for the app's paid catalogue: reading product and case lists,
 * member, promotion, decoration and voice-sample data, and creating orders, with each payload
 * wrapped in ApiResponse. Every method suspends, so it must be called from a coroutine, and the
 * interface holds no state, so calls can go in any order. Reads are GETs whose arguments become
 * query parameters. Most order creation is a form-encoded POST, while the musician, promote,
 * WeChat member and decoration purchase calls are GETs that carry their arguments in the query
 * string. Paths have no leading slash, so they resolve against the base URL of the Retrofit
 * instance that builds this interface.
 */
package com.galnelio.createmusic.newnetwork.api

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.CustomMusicCase
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.model.CustomMusicScoreProductListData
import com.galnelio.createmusic.createcenter.model.DiyMusicOrderModel
import com.galnelio.createmusic.createcenter.model.DiyMusicProductModel
import com.galnelio.createmusic.createcenter.model.MusicServiceEntry
import com.galnelio.createmusic.createcenter.model.VoiceCloneSample
import com.galnelio.createmusic.market.model.MusicianProductModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.UserAccountModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.personal.model.HeadPhotoFrameModel
import com.galnelio.createmusic.personal.model.MemberProductModel
import com.galnelio.createmusic.personal.model.PromoteModel
import com.galnelio.createmusic.work.model.CopyrightOrderModel

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductApi {

    /**
     * 获取定制伴奏案例列表
     * @param pageNum 当前页数
     */
    @GET("product/getCustomAccompanyCaseList")
    suspend fun getCustomAccompanyCaseList(@Query("pageNum") pageNum: Int)
            : ApiResponse<BaseListModel<CustomMusicCase>>

    /**
     * 获取歌曲音乐案例列表
     * @param pageNum 当前页数
     */
    @GET("product/getCustomSongCaseList")
    suspend fun getCustomSongCaseList(@Query("pageNum") pageNum: Int)
            : ApiResponse<BaseListModel<CustomMusicCase>>

    /**
     * 获取安卓端年会员产品
     */
    @GET("product/getAndroidYearMemberProduct")
    suspend fun getAndroidYearMemberProduct(): ApiResponse<MemberProductModel>

    /**
     * 获取创作人分类列表
     */
    @GET("product/getCustomMusicCreatorCategoryList")
    suspend fun getCustomMusicCreatorCategoryList(@Query("category") category: String)
            : ApiResponse<BaseListModel<CustomMusicCreator>>


    /**
     * 获取定制伴奏产品列表
     */
    @GET("product/getCustomAccompanyProductList")
    suspend fun getCustomAccompanyProductList()
            : ApiResponse<BaseListModel<CustomMusicProduct>>


    /**
     * 获取定制曲谱产品列表
     */
    @GET("product/getCustomMusicScoreProductList")
    suspend fun getCustomMusicScoreProductList()
            : ApiResponse<CustomMusicScoreProductListData>

    /**
     * 获取定制歌曲产品列表
     */
    @GET("product/getCustomSongProductList")
    suspend fun getCustomSongProductList()
            : ApiResponse<BaseListModel<CustomMusicProduct>>

    /**
     *
     * 获取定制演唱产品
     */
    @GET("product/getCustomSingProduct")
    suspend fun getCustomSingProduct()
            : ApiResponse<CustomMusicProduct>

    /**
     *
     * 获取定制填词产品
     */
    @GET("product/getCustomLyricProduct")
    suspend fun getCustomLyricProduct(
        @Query("pageNum") pageNum: Int
    ): ApiResponse<CustomMusicProduct>


    /**
     *
     * 获取定制作曲产品
     */
    @GET("product/getCustomComposeProduct")
    suspend fun getCustomComposeProduct(
        @Query("pageNum") pageNum: Int
    ): ApiResponse<CustomMusicProduct>

    /**
     * 获取声音复刻产品
     */
    @GET("product/getCustomVoiceCloneProduct")
    suspend fun getCustomVoiceCloneProduct(
        @Query("currentUserId") currentUserId: String,
        @Query("token") token: String,
    ): ApiResponse<CustomMusicProduct>


    /**
     * 创建定制伴奏订单
     */
    @POST("order/createCustomAccompanyOrder")
    @FormUrlEncoded
    suspend fun createCustomAccompanyOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("lyric") lyric: String?,
        @Field("audio") audio: String?,
        @Field("score") score: String?,
        @Field("productionRequirement") productionRequirement: String?,
        @Field("title") title: String?,
        @Field("creatorId") creatorId: String?,
    ): ApiResponse<CustomMusicOrder>

    /**
     * 创建声音复刻订单
     */
    @POST("order/createCustomVoiceCloneOrder")
    @FormUrlEncoded
    suspend fun createCustomVoiceCloneOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("voiceSample") voiceSample: String?,
        @Field("voiceSampleId") voiceSampleId: String?,
        @Field("audio") audio: String?,
        @Field("objectId") objectId: String?,
        @Field("objectType") objectType: String?,
        @Field("title") title: String?,
    ): ApiResponse<CustomMusicOrder>


    /**
     * 创建定制作曲订单
     */
    @POST("order/createCustomComposeOrder")
    @FormUrlEncoded
    suspend fun createCustomComposeOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("lyric") lyric: String?,
        @Field("audio") audio: String?,
        @Field("productionRequirement") productionRequirement: String?,
        @Field("title") title: String?,
        @Field("creatorId") creatorId: String?,
        @Field("currentUserId") currentUserId: String,
        @Field("token") token: String,

        ): ApiResponse<CustomMusicOrder>

    /**
     * 创建定制填词订单
     */
    @POST("order/createCustomLyricOrder")
    @FormUrlEncoded
    suspend fun createCustomLyricOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("audio") audio: String?,
        @Field("score") score: String?,
        @Field("productionRequirement") productionRequirement: String?,
        @Field("title") title: String?,
        @Field("creatorId") creatorId: String?,

        @Field("currentUserId") currentUserId: String,
        @Field("token") token: String,

        ): ApiResponse<CustomMusicOrder>

    /**
     * 创建定制曲谱订单
     */
    @POST("order/createCustomMusicScoreOrder")
    @FormUrlEncoded
    suspend fun createCustomMusicScoreOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("audio") audio: String,
        @Field("productionRequirement") productionRequirement: String?,
        @Field("title") title: String?,

        @Field("currentUserId") currentUserId: String,
        @Field("token") token: String,

        ): ApiResponse<CustomMusicOrder>

    /**
     * 创建定制演唱订单
     */
    @POST("order/createCustomSingOrder")
    @FormUrlEncoded
    suspend fun createCustomSingOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("lyric") lyric: String?,
        @Field("audio") audio: String?,
        @Field("score") score: String?,
        @Field("productionRequirement") productionRequirement: String?,
        @Field("title") title: String?,

        @Field("currentUserId") currentUserId: String,
        @Field("token") token: String,

        ): ApiResponse<CustomMusicOrder>


    /**
     * 创建定制歌曲订单
     */
    @POST("order/createCustomSongOrder")
    @FormUrlEncoded
    suspend fun createCustomSongOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("lyric") lyric: String?,
        @Field("audio") audio: String?,
        @Field("score") score: String?,
        @Field("productionRequirement") productionRequirement: String?,
        @Field("title") title: String?,
        @Field("creatorId") creatorId: String?,
    ): ApiResponse<CustomMusicOrder>


    /**
     * 获取音乐人产品
     */
    @GET("product/getMusicianProduct")
    suspend fun getMusicianProduct(
        @Query("objectId") objectId: String,
        @Query("objectType") objectType: String,
        @Query("platform") platForm: Int
    ): ApiResponse<MusicianProductModel>

    /**
     * 获取推广产品
     */
    @GET("product/getPromoteProduct")
    suspend fun getPromoteProduct(): ApiResponse<PromoteModel>

    /**
     * 创建音乐人产品购买订单
     */
    @GET("order/createMusicianOrder")
    suspend fun createMusicianOrder(
        @Query("productId") productId: String,
        @Query("platform") platform: Int,
        @Query("objectId") objectId: String,
        @Query("objectType") objectType: String,
    ): ApiResponse<WechatOrderModel>

    /**
     * 支付宝创建音乐人产品购买订单
     */
    @GET("order/createMusicianAliOrder")
    suspend fun createMusicianAliOrder(
        @Query("productId") productId: String,
        @Query("platform") platform: Int,
        @Query("objectId") objectId: String,
        @Query("objectType") objectType: String,
    ): ApiResponse<AliOrderModel>

    /**
     * 创建歌曲推广购买订单
     */
    @GET("order/createPromoteOrder")
    suspend fun createPromoteOrder(
        @Query("productId") productId: String,
        @Query("objectId") objectId: String,
        @Query("objectType") objectType: String,
    ): ApiResponse<WechatOrderModel>

    /**
     * 支付宝创建歌曲推广购买订单
     */
    @GET("order/createPromoteAliOrder")
    suspend fun createPromoteAliOrder(
        @Query("productId") productId: String,
        @Query("objectId") objectId: String,
        @Query("objectType") objectType: String,
    ): ApiResponse<AliOrderModel>

    /**
     * 创建AI转换的订单
     */
    @POST("order/createAITransitionOrderV2")
    @FormUrlEncoded
    suspend fun createAITransitionOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("channel") channel: String,
        @Field("device") device: String,
        @Field("objectId") objectId: String,
        @Field("objectType") objectType: String,
        @Field("audio") audio: String,
        @Field("title") title: String,
        @Field("memo") memo: String,
        @Field("singerId") singerId: String,
    ): ApiResponse<DiyMusicOrderModel>

    /**
     * 创建购买版权的订单
     */
    @POST("order/createCopyrightOrderV2")
    @FormUrlEncoded
    suspend fun createCopyrightOrder(
        @Field("productId") productId: String,
        @Field("payChannel") payChannel: String,
        @Field("objectType") objectType: String,
        @Field("objectId") objectId: String
    ): ApiResponse<CopyrightOrderModel>

    /**
     * 创建微信会员订单
     */
    @GET("order/createWeChatMemberOrder")
    suspend fun createWeChatMemberOrder(
        @Query("productId") productId: String,
    ): ApiResponse<WechatOrderModel>

    /**
     *
     *  获取头像框列表
     */
    @GET("product/getHeadPhotoFrameList")
    suspend fun getHeadPhotoFrameList()
            : ApiResponse<BaseListModel<HeadPhotoFrameModel>>

    /**
     *
     *  获取DIY歌曲产品列表
     */
    @GET("product/getDiySongProductList")
    suspend fun getDiySongProductList()
            : ApiResponse<BaseListModel<DiyMusicProductModel>>

    /**
     *
     * 获取声音复刻样本列表
     */
    @GET("ai/getVoiceCloneSampleList")
    suspend fun getVoiceCloneSampleList(
        @Query("pageNum") pageNum: Int,
    ): ApiResponse<BaseListModel<VoiceCloneSample>>


    /**
     *
     * 获取音乐创作服务入口列表
     */
    @GET("product/getMusicServiceEntryList")
    suspend fun getMusicServiceEntryList(
    ): ApiResponse<BaseListModel<MusicServiceEntry>>

    /**
     *
     *  装饰购买接口
     */
    @GET("order/buyDecoration")
    suspend fun buyDecoration(
        @Query("decorationId") decorationId: String
    ): ApiResponse<UserAccountModel>
}
