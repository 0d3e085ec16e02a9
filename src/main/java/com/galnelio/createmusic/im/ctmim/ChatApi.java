/*
 * Retrofit endpoint that fetches the IM user signature as LiveData, wrapped in the app's
 * ApiResponse envelope.
 */
package com.galnelio.createmusic.im.ctmim;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.im.ctmim.model.ChatUserSigModel;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;

public interface ChatApi {

    //获取im用户签名
    @GET("chat/getUserSig")
    LiveData<ApiResponse<ChatUserSigModel>> getUserSig();

}
