/*
 * Declares one Retrofit GET that loads lyrics page by page; pageNum is an int, so it is always
 * sent.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CreatingApi {

    @GET("creating/getLyricList")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getLyricList(@Query("pageNum") int pageNum);
}
