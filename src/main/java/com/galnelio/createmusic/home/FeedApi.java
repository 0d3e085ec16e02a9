/*
 * Retrofit declarations for the three paged feed lists, each sent as a GET with the page number
 * under pageNum; getLikeList also sends userId. The LiveData return types rely on a matching call
 * adapter in the Retrofit setup.
 */
package com.galnelio.createmusic.home;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeedApi {

    @GET("feed/getFeedList")
    LiveData<ApiResponse<BaseListModel<FeedModel>>> getFeedList(@Query("pageNum") int page);

    @GET("feed/getLikeList")
    LiveData<ApiResponse<BaseListModel<FeedModel>>> getLikeList(@Query("pageNum") int page, @Query("userId") String userId);

    @GET("feed/getNewItemList")
    LiveData<ApiResponse<BaseListModel<FeedModel>>> getNewList(@Query("pageNum") int page);

}
