/*
 * Retrofit declarations for the login, SMS code, logout and account deletion endpoints; the
 * LiveData returns need a matching call adapter where the Retrofit instance is built.
 */
package com.galnelio.createmusic.login;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    @GET("user/fastLogin")
    LiveData<ApiResponse<LoginModel>> fastLogin(@Query("phoneNumber") String phoneNumber, @Query("deviceId") String deviceId);

    @GET("user/oneClickLogin")
    LiveData<ApiResponse<LoginModel>> oneClickLogin(@Query("token") String token, @Query("oaid") String oaid);

    @GET("user/login")
    LiveData<ApiResponse<LoginModel>> userLogin(@Query("phoneNumber") String phoneNumber, @Query("smsCode") String smsCode, @Query("oaid") String oaid);

    @GET("user/sendSmsCode")
    LiveData<ApiResponse<Boolean>> getSendSmsCode(@Query("phoneNumber") String phoneNumber);

    @GET("user/logout")
    LiveData<ApiResponse<Object>> logout();

    /**
     * Same endpoint as logout, but as a plain Call that does nothing until the caller executes or
     * enqueues it.
     */
    @GET("user/logout")
    Call<ApiResponse<Object>> autoLogout();

    /**
     * The leading slash makes Retrofit resolve this from the host root instead of below the base
     * URL's path.
     */
    @POST("/user/deleteAccount")
    LiveData<ApiResponse<Object>> deleteAccount();
}
