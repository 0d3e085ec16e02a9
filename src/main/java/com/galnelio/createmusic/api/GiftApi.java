/*
 * Retrofit endpoints for the gift catalogue, the user's gift bag, sending or buying gifts, and
 * per-target gift records and rankings. A target is named by an objectType plus objectId pair,
 * which the send, buy, record and rank calls all take. Every call returns LiveData, so results
 * arrive through observers.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.gift.model.BuyGiftModel;
import com.galnelio.createmusic.gift.model.GiftBagModel;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.gift.model.GiftRankModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.model.UserGiftRecordModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GiftApi {

    @GET("gift/getGiftList")
    LiveData<ApiResponse<BaseListModel<GiftModel>>> getGiftList(@Query("pageNum") int pageNum);

    @GET("gift/getGift")
    LiveData<ApiResponse<GiftModel>> getGift(@Query("giftId") String giftId);


    /**
     * Bag listing uses the bag/ path prefix, unlike every other endpoint here, which uses gift/.
     */
    @GET("bag/getBagGiftList")
    LiveData<ApiResponse<BaseListModel<GiftBagModel>>> getBagGiftList(@Query("pageNum") int pageNum);

    /**
     * Sends num gifts already held in the bag, picked by bagGiftId, to the target; the payload is
     * typed as Object, so nothing specific is parsed from it.
     */
    @GET("gift/sendBagGift")
    LiveData<ApiResponse<Object>> sendBagGift(@Query("objectType") String objectType,
                                              @Query("objectId") String objectId,
                                              @Query("bagGiftId") String bagGiftId,
                                              @Query("num") int num);


    /**
     * Buying sends giftId and num as query strings on a GET and returns a BuyGiftModel instead of
     * an untyped payload.
     */
    @GET("gift/buyGift")
    LiveData<ApiResponse<BuyGiftModel>> buyGift(@Query("objectType") String objectType,
                                                @Query("objectId") String objectId,
                                                @Query("giftId") String giftId,
                                                @Query("num") int num);

    //送礼记录
    @GET("gift/getGiftRecordList")
    LiveData<ApiResponse<BaseListModel<UserGiftRecordModel>>> getGiftRecordList(
            @Query("objectType") String objectType,
            @Query("objectId") String objectId,
            @Query("pageNum") int pageNum);

    @GET("gift/getGiftRankList")
    LiveData<ApiResponse<BaseListModel<GiftRankModel>>> getGiftRankList(
            @Query("objectType") String objectType,
            @Query("objectId") String objectId,
            @Query("pageNum") int pageNum);

}
