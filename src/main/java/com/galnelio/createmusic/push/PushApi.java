/*
 * Retrofit endpoints for push tokens, per-user chat push switching and clearing visitor counts.
 * Every method returns a Call except delVisitorNum, which returns LiveData and so needs a LiveData
 * call adapter on the Retrofit instance that builds this interface.
 */
package com.galnelio.createmusic.push;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushApi {
    @POST("push/updatePushToken")
    Call<ApiResponse<Object>> updatePushToken(@Query("clientChannel") int clientChannel, @Query("pushToken") String pushToken);

    @GET("push/disableChatPush")
    Call<ApiResponse<Object>> disableChatPush(@Query("userId") String userId);

    @GET("push/enableChatPush")
    Call<ApiResponse<Object>> enableChatPush(@Query("userId") String userId);

    @GET("push/delVisitorNum")
    LiveData<ApiResponse<Object>> delVisitorNum();

    @GET("user/delVisitorNew")
    Call<ApiResponse<Object>> delVisitorNew();
}
