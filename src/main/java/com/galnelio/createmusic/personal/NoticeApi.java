/*
 * Retrofit declarations for notice endpoints. The notice list and remind count are returned as
 * LiveData to observe, while newUserStatic returns a plain Call that the caller must enqueue or
 * execute.
 */
package com.galnelio.createmusic.personal;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.im.ctmim.model.NoticeRemoteModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.model.NoticeNumModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeApi {

    @GET("notice/getNoticeList")
    LiveData<ApiResponse<BaseListModel<NoticeRemoteModel>>> getNoticeList();

    @GET("notice/newUserStatic")
    Call<ApiResponse<Object>> newUserStatic(@Query("userTokenId") String tokenId,
                                            @Query("action") String userAction);

    /**
     * Served from the remind path, not the notice path.
     */
    @GET("remind/getRemindNum")
    LiveData<ApiResponse<NoticeNumModel>> getNoticeNum();

}
