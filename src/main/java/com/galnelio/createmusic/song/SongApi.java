/*
 * Retrofit endpoints for finished songs: upload, fetch, edit, visibility and pin toggles, deletion
 * and recovery, counters, and paged lists by topic, user, accompaniment or feed. Most methods
 * return LiveData of ApiResponse. addRepostCount instead returns a Call that runs only when the
 * caller executes it.
 */
package com.galnelio.createmusic.song;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.SongInfoModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.home.model.RankSongModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.song.model.RelationLyricModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SongApi {

    /**
     * Form-encoded upload whose wire keys differ from the Java names: rhythmPreId goes out as
     * preId and lyricId as sourceLyricId. The ints songType, isDummy and isPrivate are always
     * sent, while null String fields such as atInfos are dropped from the body.
     */
    @FormUrlEncoded
    @POST("song/uploadSong")
    LiveData<ApiResponse<SongModel>> uploadSong(@Field("preId") String rhythmPreId,
                                                @Field("title") String songName,
                                                @Field("description") String description,
                                                @Field("topic") String topic,
                                                @Field("sourceLyricId") String lyricId,
                                                @Field("sourceRhythmId") String rhythmId,
                                                @Field("sourceAccompanyId") String accompanyId,
                                                @Field("songType") int songType,
                                                @Field("points") String points,
                                                @Field("instrumentId") String instrumentId,
                                                @Field("data") String data,
                                                @Field("isDummy") int isDummy,
                                                @Field("isPrivate") int isPrivate,
                                                @Field("atInfos") String atInfos);

    /**
     * Overload for the same endpoint that adds a userId field. Java chooses it by argument count,
     * so a call with fifteen arguments sends userId and one with fourteen does not.
     */
    @FormUrlEncoded
    @POST("song/uploadSong")
    LiveData<ApiResponse<SongModel>> uploadSong(@Field("preId") String rhythmPreId,
                                                @Field("title") String songName,
                                                @Field("description") String description,
                                                @Field("topic") String topic,
                                                @Field("sourceLyricId") String lyricId,
                                                @Field("sourceRhythmId") String rhythmId,
                                                @Field("sourceAccompanyId") String accompanyId,
                                                @Field("songType") int songType,
                                                @Field("points") String points,
                                                @Field("instrumentId") String instrumentId,
                                                @Field("data") String data,
                                                @Field("isDummy") int isDummy,
                                                @Field("isPrivate") int isPrivate,
                                                @Field("atInfos") String atInfos,
                                                @Field("userId") String userId);

    /**
     * Returns the same PreIdAndTokenModel type as the accompaniment upload token, but from the
     * song/ path.
     */
    @GET("song/getPreIdAndToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getPreIdAndToken();

    @GET("song/getSong")
    LiveData<ApiResponse<SongModel>> getSong(@Query("songId") String songId);

    /**
     * Shares the songId key with getSong but decodes into SongInfoModel instead of SongModel.
     */
    @GET("song/getSongInfo")
    LiveData<ApiResponse<SongInfoModel>> getSongInfoModel(@Query("songId") String songId);

    @GET("song/deleteSong")
    LiveData<ApiResponse<Object>> deleteSong(@Query("songId") String songId);

    /**
     * Only the description can change here; the title and other fields are not part of this
     * request.
     */
    @FormUrlEncoded
    @POST("song/updateSong")
    LiveData<ApiResponse<Object>> updateSong(@Field("songId") String songId, @Field("description") String description);

    /**
     * Pin, unpin, public, private and recovery are all GETs keyed by songId, and each decodes a
     * SongModel.
     */
    @GET("song/setSongTop")
    LiveData<ApiResponse<SongModel>> setSongTop(@Query("songId") String songId);

    @GET("song/unsetSongTop")
    LiveData<ApiResponse<SongModel>> unsetSongTop(@Query("songId") String songId);

    @GET("song/publicSong")
    LiveData<ApiResponse<SongModel>> publicSong(@Query("songId") String songId);

    @GET("song/privateSong")
    LiveData<ApiResponse<SongModel>> privateSong(@Query("songId") String songId);

    @GET("song/recoverySong")
    LiveData<ApiResponse<SongModel>> recoverySong(@Query("songId") String songId);

    /**
     * Relation items come back as FeedModel pages keyed by songId. The relation song list that
     * follows is keyed by lyricId and yields RelationLyricModel instead.
     */
    @GET("song/getRelationItemList")
    LiveData<ApiResponse<BaseListModel<FeedModel>>> getRelationItemList(@Query("pageNum") int pageNum, @Query("songId") String songId);

    @GET("song/getRelationSongList")
    LiveData<ApiResponse<BaseListModel<RelationLyricModel>>> getRelationSongList(@Query("pageNum") int pageNum, @Query("lyricId") String lyricId);

    @GET("song/addPlayCount")
    LiveData<ApiResponse<Object>> addPlayCount(@Query("songId") String id);

    /**
     * Returns a Call rather than LiveData, so the request runs only when the caller executes or
     * enqueues it, and the same Call cannot run twice.
     */
    @GET("song/addRepostCount")
    Call<ApiResponse<Object>> addRepostCount(@Query("songId") String id,
                                             @Query("repostName") String repostName);

    /**
     * Lives under rank/ rather than song/, and pages RankSongModel entries.
     */
    @GET("rank/getSongList")
    LiveData<ApiResponse<BaseListModel<RankSongModel>>> getRankSongList(@Query("pageNum") int pageNum);



    @GET("song/getSongListByTopicId")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getSongListByTopicId(@Query("pageNum") int pageNum, @Query("topicId") String topicId);

    @GET("song/getSongListByUserId")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getSongListByUserId(@Query("pageNum") int pageNum, @Query("userId") String userId);

    @GET("song/getSongListByAccompanyId")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getSongListByAccompanyId(@Query("pageNum") int pageNum, @Query("accompanyId") String accompanyId);

    /**
     * The Java name says Follow, while the server path is getFeedSongList.
     */
    @GET("song/getFeedSongList")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getFollowSongList(@Query("pageNum") int pageNum);


    @GET("song/getNewSongList")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getNewSongList(@Query("pageNum") int pageNum);

    @GET("song/getLikeSongList")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getLikeSongList(@Query("pageNum") int pageNum, @Query("userId") String userId);

    @GET("song/getCollectSongList")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getCollectSongList(@Query("pageNum") int pageNum, @Query("userId") String userId);

    /**
     * Recommendations are keyed by lyricId and returned as FeedModel, not SongModel.
     */
    @GET("song/getRecommendList")
    LiveData<ApiResponse<BaseListModel<FeedModel>>> getRecommendList(@Query("pageNum") int pageNum, @Query("lyricId") String lyricId);

    @GET("song/getOfflineSongList")
    LiveData<ApiResponse<BaseListModel<SongModel>>> getOfflineSongList(@Query("pageNum") int pageNum);
}
