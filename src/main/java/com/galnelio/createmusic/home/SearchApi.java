/*
 * Retrofit GET declarations for search, each sending the text under keyword. The list searches
 * also send pageNum and return a paged wrapper, while the hint and topic searches take no page and
 * return a single model.
 */
package com.galnelio.createmusic.home;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.model.AtUserModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.home.model.SearchHintModel;
import com.galnelio.createmusic.lyric.model.SearchTopicModel;
import com.galnelio.createmusic.network.bean.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

    @GET("search/searchHint")
    LiveData<ApiResponse<SearchHintModel>> getSearchHint(@Query("keyword") String keyword);

    @GET("search/searchAccompany")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getSearchAccompany(@Query("keyword") String keyword, @Query("pageNum") int page);

    @GET("search/searchSong")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getSearchSong(@Query("keyword") String keyword, @Query("pageNum") int page);

    @GET("search/searchLyric")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getSearchLyric(@Query("keyword") String keyword, @Query("pageNum") int page);

    @GET("search/searchUser")
    LiveData<ApiResponse<BaseListModel<UserModel>>> getSearchUser(@Query("keyword") String keyword, @Query("pageNum") int page);

    /**
     * Calls the same searchUser endpoint as getSearchUser; the only difference is that the
     * response items are parsed as AtUserModel.
     */
    @GET("search/searchUser")
    LiveData<ApiResponse<BaseListModel<AtUserModel>>> getSearchAtUserList(@Query("keyword") String keyword, @Query("pageNum") int page);

    /**
     * Unlike the list searches, it sends no pageNum, so one response object carries all the topic
     * results.
     */
    @GET("search/searchTopic")
    LiveData<ApiResponse<SearchTopicModel>> getSearchTopic(@Query("keyword") String keyword);

    @GET("search/searchWork")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getSearchWork(@Query("keyword") String keyword, @Query("pageNum") int page);
}
