/*
 * Retrofit endpoints for reporting an item, submitting feedback and reporting activity, each
 * returning LiveData.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReportApi {

    @GET("report/reportItem")
    LiveData<ApiResponse<String>> report(@Query("id") String id, @Query("type") String type, @Query("text") String text);


    //添加意见反馈
    @POST("feedback/addFeedBack")
    LiveData<ApiResponse<Object>> addFeedBack(@Query("content") String content);

    /**
     * A POST whose one value goes in the URL query, not the body; the Java argument id is sent as
     * oaid.
     */
    @POST("report/reportActive")
    LiveData<ApiResponse<Object>> reportActive(@Query("oaid") String id);
}
