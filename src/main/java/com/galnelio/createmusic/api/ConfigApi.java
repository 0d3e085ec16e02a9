/*
 * Retrofit endpoints for app configuration, notice configuration and setting one user config
 * value; only getAppConfig returns a Call, so it alone can be executed or enqueued directly.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.home.model.AppConfigModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.model.NoticeConfigModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigApi {

    @GET("config/getAppConfig")
    Call<ApiResponse<AppConfigModel>> getAppConfig();

    @GET("config/getNoticeConfig")
    LiveData<ApiResponse<NoticeConfigModel>> getNoticeConfig();

    /**
     * The value goes out as a query parameter, and Retrofit drops it entirely when it is null.
     */
    @GET("config/setAtConfig")
    LiveData<ApiResponse<UserModel>> setAtConfig(@Query("value") String value);
}
