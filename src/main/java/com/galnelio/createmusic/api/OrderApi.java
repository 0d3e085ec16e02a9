/*
 * Retrofit endpoints for products and orders: reading product details and lists, buying products,
 * and creating WeChat or Ali orders for memberships, coin charges, AI music, MVs, NFC items,
 * publishing, tune fixing and music scores. Most calls are GETs with query parameters; only the
 * two createPersonalSunoWechatOrder overloads are form-encoded POSTs. Some paths are shared by two
 * methods (order/buyProduct, order/createPublishOrder, order/createPersonalSunoWechatOrder) that
 * differ only in the parameters they send. A few lookups use the product/ prefix instead of
 * order/. Every method returns LiveData, so results reach callers through observers.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel;
import com.galnelio.createmusic.createcenter.model.AiProductModel;
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel;
import com.galnelio.createmusic.createcenter.model.DiyMusicSingerModel;
import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel;
import com.galnelio.createmusic.createcenter.model.NfcProductModel;
import com.galnelio.createmusic.createcenter.model.PersonalSunoProductModel;
import com.galnelio.createmusic.home.model.TrainingProductModel;
import com.galnelio.createmusic.lyric.model.SingProductModel;
import com.galnelio.createmusic.market.model.PublishProductModel;
import com.galnelio.createmusic.market.model.PublishWorkModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.model.AliOrderModel;
import com.galnelio.createmusic.pay.model.BuyProductModel;
import com.galnelio.createmusic.pay.model.CoinProductModel;
import com.galnelio.createmusic.pay.model.UserAccountModel;
import com.galnelio.createmusic.pay.model.WechatOrderModel;
import com.galnelio.createmusic.personal.model.AccompanyOrderInfoModel;
import com.galnelio.createmusic.personal.model.MemberProductModel;
import com.galnelio.createmusic.personal.model.OrderIndoModel;
import com.galnelio.createmusic.record.model.TuneFixProductModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.work.model.CopyrightProductModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * Loads one accompaniment product by id; a null productId is left out of the query by
     * Retrofit.
     */
    @GET("order/getAccompanyProduct")
    LiveData<ApiResponse<AccompanyProductModel>> getAccompanyProduct(@Query("productId") String productId);


    /**
     * Shares order/buyProduct with the three-argument overload below; this form sends only
     * productId, so no objectId or objectType reaches the server.
     */
    @GET("order/buyProduct")
    LiveData<ApiResponse<BuyProductModel>> buyProduct(@Query("productId") String productId);

    /**
     * Same endpoint plus the object the purchase applies to; a null objectId or objectType is
     * dropped, and with both null the request equals the one-argument form.
     */
    @GET("order/buyProduct")
    LiveData<ApiResponse<BuyProductModel>> buyProduct(@Query("productId") String productId,
                                                      @Query("objectId") String objectId,
                                                      @Query("objectType") String objectType);


    /**
     * Member orders exist in a WeChat form returning WechatOrderModel and an Ali form returning
     * AliOrderModel, both taking only productId.
     */
    @GET("order/createWeChatMemberOrder")
    LiveData<ApiResponse<WechatOrderModel>> createWeChatMemberOrder(@Query("productId") String productId);

    @GET("order/createAliMemberOrder")
    LiveData<ApiResponse<AliOrderModel>> createAliMemberOrder(@Query("productId") String productId);

    @GET("order/getAndroidMemberProductList")
    LiveData<ApiResponse<BaseListModel<MemberProductModel>>> getMemberProductList();

    /**
     * Here priceCoin is sent under its own name, unlike the two charge-order calls below.
     */
    @GET("order/getAndroidCoinProductList")
    LiveData<ApiResponse<BaseListModel<CoinProductModel>>> getCoinProductList(@Query("priceCoin") int priceCoin);

    @GET("order/createWeChatChargeOrder")
    LiveData<ApiResponse<WechatOrderModel>> createWechatChargerOrder(@Query("productId") String productId, @Query("coin") int priceCoin);

    /**
     * Ali counterpart of the charge order above, with the same productId and priceCoin-to-coin
     * mapping.
     */
    @GET("order/createAliChargeOrder")
    LiveData<ApiResponse<AliOrderModel>> createAliChargeOrder(@Query("productId") String productId, @Query("coin") int priceCoin);

    @FormUrlEncoded
    @POST("order/createPersonalSunoWechatOrder")
    LiveData<ApiResponse<WechatOrderModel>> createPersonalSunoWechatOrder(
            @Field("prompt") String prompt,
            @Field("productId") String productId);

    //AI-生成音乐
    @FormUrlEncoded
    @POST("order/createPersonalSunoWechatOrder")
    LiveData<ApiResponse<WechatOrderModel>> createPersonalSunoWechatOrder(
            @Field("lyricTxt") String lyricTxt,
            @Field("tags") String tags,
            @Field("showTags") String showTags,
            @Field("title") String title,
            @Field("productId") String productId,
            //是否同意变速，0不同意，1同意
            @Field("changeable") int changeable);

    /**
     * Name, phone and address travel as query strings, so they appear in the request URL; count is
     * an int and is always sent.
     */
    @GET("order/createNFCOrder")
    LiveData<ApiResponse<WechatOrderModel>> createNFCOrder(
            @Query("productId") String productId,
            @Query("count") int count,
            @Query("name") String name,
            @Query("phone") String phone,
            @Query("address") String address,
            @Query("objectId") String objectId,
            @Query("objectType") String objectType);

    @GET("order/getPublishProductList")
    LiveData<ApiResponse<BaseListModel<PublishProductModel>>> getPublishProductList(@Query("workId") String workId);

    @GET("order/getPublishWorkList")
    LiveData<ApiResponse<BaseListModel<PublishWorkModel>>> getPublishWorkList(@Query("pageNum") int pageNum);

    /**
     * Shares its path with createOrder at the end of this interface; this form sends productId and
     * platforms, the other superProductId and platformIds.
     */
    @GET("order/createPublishOrder")
    LiveData<ApiResponse<WechatOrderModel>> createPublishOrder(@Query("workId") String workId, @Query("productId") String productId, @Query("platforms") String platforms);

    /**
     * Fetches the sing product by userId, not by a product id.
     */
    @GET("order/getSingProduct")
    LiveData<ApiResponse<SingProductModel>> getSingProduct(@Query("userId") String userId);

    /**
     * Returns UserAccountModel rather than a WeChat or Ali order model; any null among message,
     * invitee and lyricId is left out of the query.
     */
    @GET("order/buySingProduct")
    LiveData<ApiResponse<UserAccountModel>> buySingProduct(
            @Query("productId") String productId,
            @Query("message") String message,
            @Query("invitee") String invitee,
            @Query("lyricId") String lyricId);

    /**
     * Lists consume orders page by page; the Java argument num is sent as pageNum.
     */
    @GET("order/getConsumeOrderList")
    LiveData<ApiResponse<BaseListModel<OrderIndoModel>>> getOrderList(@Query("pageNum") int num);

    @GET("order/getAccompanyOrderList")
    LiveData<ApiResponse<BaseListModel<AccompanyOrderInfoModel>>> getAccompanyOrderList(@Query("accompanyId") String accompanyId);

    @GET("order/getAIProductList")
    LiveData<ApiResponse<BaseListModel<AiProductModel>>> getAIProductList();

    /**
     * Uses the product/ prefix; productIds is passed as one string value.
     */
    @GET("product/getWorkCopyrightProductList")
    LiveData<ApiResponse<BaseListModel<CopyrightProductModel>>> getCopyrightProductList(@Query("productIds") String productIds);

    @GET("order/getCopyrightProduct")
    LiveData<ApiResponse<CopyrightProductModel>> getCopyrightProduct(@Query("productId") String productId);

    /**
     * Unlike buyProduct, sends objectId without any objectType.
     */
    @GET("order/buySunoCertProduct")
    LiveData<ApiResponse<BuyProductModel>> buySunoCertProduct(@Query("productId") String productId, @Query("objectId") String objectId);

    @GET("order/getSunoAccompanyProduct2")
    LiveData<ApiResponse<AiMusicAccompanyProductModel>> getSunoAccompanyProduct();

    @GET("order/getTrainingProduct")
    LiveData<ApiResponse<TrainingProductModel>> getTrainingProduct(@Query("productId") String productId);

    @GET("product/getPersonalMvProductList3")
    LiveData<ApiResponse<BaseListModel<DigitalMvProductModel>>> getPersonalMvProductList();

    /**
     * mode and zip travel as plain query strings, and any null argument is dropped from the URL.
     */
    @GET("order/createPersonalMvOrder")
    LiveData<ApiResponse<WechatOrderModel>> createPersonalMvOrder(@Query("objectId") String objectId,
                                                                  @Query("objectType") String objectType,
                                                                  @Query("productId") String productId,
                                                                  @Query("mode") String mode,
                                                                  @Query("zip") String zip);

    /**
     * Ali version of the MV order above, with the same five query parameters.
     */
    @GET("order/createPersonalMvAliOrder")
    LiveData<ApiResponse<AliOrderModel>> createPersonalMvAliOrder(@Query("objectId") String objectId,
                                                                  @Query("objectType") String objectType,
                                                                  @Query("productId") String productId,
                                                                  @Query("mode") String mode,
                                                                  @Query("zip") String zip);

    @GET("product/getPersonalSunoProduct")
    LiveData<ApiResponse<PersonalSunoProductModel>> getPersonalSunoProduct();

    /**
     * Like getPersonalSunoProduct above, a product/ path taking no arguments.
     */
    @GET("product/getNFCKeyRingProductList")
    LiveData<ApiResponse<BaseListModel<NfcProductModel>>> getNFCKeyRingProductList();

    /**
     * Looks the tune-fix product up by accompanyId rather than by productId.
     */
    @GET("order/getTuneFixProductByAccompanyId")
    LiveData<ApiResponse<TuneFixProductModel>> getTuneFixProductByAccompanyId(@Query("accompanyId") String accompanyId);

    /**
     * Sends only productId; createTuneFixConsumeOrder below takes an orderId plus workId, and
     * createWeChatTuneFixOrderNew sends workId with productId.
     */
    @GET("order/createWeChatTuneFixOrder")
    LiveData<ApiResponse<WechatOrderModel>> createWeChatTuneFixOrder(@Query("productId") String productId);

    @GET("order/createTuneFixConsumeOrder")
    LiveData<ApiResponse<WechatOrderModel>> createTuneFixConsumeOrder(@Query("orderId") String orderId, @Query("workId") String workId);

    /**
     * gender is an int and is always sent, so callers must pass a concrete value.
     */
    @GET("product/getDiySongSingerList")
    LiveData<ApiResponse<BaseListModel<DiyMusicSingerModel>>> getDiySongSingerList(@Query("pageNum") int pageNum, @Query("gender") int gender);

    @GET("order/getMusicScoreProductList")
    LiveData<ApiResponse<BaseListModel<MusicScoreProductModel>>> getMusicScoreProductList();

    /**
     * Music-score orders come in Ali and WeChat forms that take the same three parameters and
     * differ only in the returned model.
     */
    @GET("order/createMusicScoreAliOrder")
    LiveData<ApiResponse<AliOrderModel>> createMusicScoreAliOrder(@Query("productId") String productId,
                                                                  @Query("objectId") String objectId,
                                                                  @Query("objectType") String objectType);

    @GET("order/createMusicScoreOrder")
    LiveData<ApiResponse<WechatOrderModel>> createMusicScoreOrder(@Query("productId") String productId,
                                                                  @Query("objectId") String objectId,
                                                                  @Query("objectType") String objectType);

    /**
     * Retrofit omits whichever of productIds and accompanyId is null.
     */
    @GET("order/getAccompanyProductList")
    LiveData<ApiResponse<BaseListModel<AccompanyProductModel>>> getAccompanyProductList(@Query("productIds") String productIds,
                                                                                        @Query("accompanyId") String accompanyId);

    /**
     * Takes no parameters; the payload is typed as Object, so nothing specific is parsed from it.
     */
    @GET("order/closeAliSign")
    LiveData<ApiResponse<Object>> closeAliSing();

    @GET("order/createWeChatTuneFixOrderNew")
    LiveData<ApiResponse<WechatOrderModel>> createWeChatTuneFixOrderNew(@Query("productId") String productId, @Query("workId") String workId);

    /**
     * Online distribution (OnlineDistributionActivity): platforms, value packs and the WeChat order
     * for publishing a work; platformIds is a comma-separated id list.
     */
    @GET("order/getPublishPlatformList")
    LiveData<ApiResponse<BaseListModel<com.galnelio.createmusic.market.model.PlatformModel>>> getPlatforms(@Query("workId") String workId);

    @GET("order/getPublishSuperProductList")
    LiveData<ApiResponse<BaseListModel<com.galnelio.createmusic.market.model.PublishSuperProductModel>>> getSuperProducts(@Query("workId") String workId);

    /**
     * Same path as createPublishOrder but with superProductId and platformIds as query names, so
     * the two methods are not interchangeable.
     */
    @GET("order/createPublishOrder")
    LiveData<ApiResponse<WechatOrderModel>> createOrder(@Query("workId") String workId,
                                                       @Query("superProductId") String superProductId,
                                                       @Query("platformIds") String platformIds);

}
