/*
 * Declares a single Retrofit GET that loads the banner list, wrapped in BaseListModel and
 * ApiResponse and observed as LiveData.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.home.model.BannerModel;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;

public interface BannerApi {

    @GET("banner/getBannerList")
    LiveData<ApiResponse<BaseListModel<BannerModel>>> getBannerList();
}
