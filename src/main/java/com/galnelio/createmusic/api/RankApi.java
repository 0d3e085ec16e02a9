/*
 * Retrofit endpoints for the overall rank list and for user-level rankings filtered by rankType,
 * both observed as LiveData.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.home.model.RankFeedItemModel;
import com.galnelio.createmusic.home.model.RankListModel;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RankApi {

    @GET("rank/getRankList")
    LiveData<ApiResponse<RankListModel>> getRankList();

    /**
     * rankType is omitted when null, while pageNum is an int and is always sent.
     */
    @GET("rank/getUserLevelRankList")
    LiveData<ApiResponse<BaseListModel<RankFeedItemModel>>> getRankFeedList(@Query("pageNum") int pageNum, @Query("rankType") String rankType);
}
