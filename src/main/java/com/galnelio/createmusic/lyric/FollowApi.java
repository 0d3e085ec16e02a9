/*
 * Retrofit GET declarations for follow actions in on/off pairs. Collecting and liking act on an
 * object picked by type and id strings and return a Boolean; focusUser, blockUser and their undo
 * calls take a user id and return a UserModel.
 */
package com.galnelio.createmusic.lyric;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FollowApi {
    /**
     * objectType and objectId go out as query strings, and a null value leaves that parameter off
     * the request.
     */
    @GET("follow/collectObject")
    LiveData<ApiResponse<Boolean>> followCollect(
            @Query("objectType") String objectType,
            @Query("objectId") String objectId
    );

    @GET("follow/unCollectObject")
    LiveData<ApiResponse<Boolean>> followUnCollect(
            @Query("objectType") String objectType,
            @Query("objectId") String objectId
    );

    @GET("follow/likeObject")
    LiveData<ApiResponse<Boolean>> followLike(
            @Query("objectType") String objectType,
            @Query("objectId") String objectId
    );

    @GET("follow/unLikeObject")
    LiveData<ApiResponse<Boolean>> followUnLike(
            @Query("objectType") String objectType,
            @Query("objectId") String objectId
    );

    @GET("follow/focusUser")
    LiveData<ApiResponse<UserModel>> focusUser(
            @Query("userId") String userId
    );

    @GET("follow/unFocusUser")
    LiveData<ApiResponse<UserModel>> unFocusUser(
            @Query("userId") String userId
    );

    @GET("follow/blockUser")
    LiveData<ApiResponse<UserModel>> blockUser(
            @Query("userId") String userId
    );

    @GET("follow/unBlockUser")
    LiveData<ApiResponse<UserModel>> unBlockUser(
            @Query("userId") String userId
    );
}
