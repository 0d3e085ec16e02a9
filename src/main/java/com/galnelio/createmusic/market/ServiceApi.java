/*
 * Retrofit interface for the service market. It lists product types, lists the products for one
 * productTypeId, and creates an order for one productId, each as a GET with query parameters.
 * Results arrive as LiveData of ApiResponse, so the Retrofit instance must have a LiveData call
 * adapter registered.
 */
package com.galnelio.createmusic.market;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.market.model.MusicServiceProductModel;
import com.galnelio.createmusic.market.model.MusicServiceProductTypeModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.model.WechatOrderModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceApi {
    @GET("service/getMusicServiceProductTypeList")
    LiveData<ApiResponse<BaseListModel<MusicServiceProductTypeModel>>> getProductTypeList();

    @GET("service/getMusicServiceProductList")
    LiveData<ApiResponse<BaseListModel<MusicServiceProductModel>>> getProductList(@Query("productTypeId") String productTypeId);


    @GET("service/createMusicServiceOrder")
    LiveData<ApiResponse<WechatOrderModel>> createOrder(@Query("productId") String productId);


}
