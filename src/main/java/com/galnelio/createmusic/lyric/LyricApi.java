/*
 * Retrofit declarations for the lyric endpoints, plus one topic and one rank endpoint. They cover
 * paged lists by mood, template, topic, accompaniment, user and more, single-lyric reads, upload
 * and update, and flag changes such as public or private, top, delete and recover. Each returns
 * LiveData except addRepostCount, which returns a Call. Paths carry no leading slash, so they
 * resolve below the base URL's path. Paged calls send pageNum as given, and its starting value and
 * what an empty page means are left to the server and callers.
 */
package com.galnelio.createmusic.lyric;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.home.model.LyricThemeModel;
import com.galnelio.createmusic.home.model.RankLyricModel;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.model.LyricRecommendModel;
import com.galnelio.createmusic.lyric.model.RhymeIllustrationModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.RelationLyricModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LyricApi {
    @GET("topic/getTopic")
    LiveData<ApiResponse<TopicModel>> getTopic(
            @Query("topicId") String topicId
    );

    @GET("lyric/addPlayCount")
    LiveData<ApiResponse<Object>> addPlayCount(
            @Query("lyricId") String lyricId
    );

    @GET("lyric/getRelationItemList")
    LiveData<ApiResponse<BaseListModel<FeedModel>>> getRelationItemList(
            @Query("pageNum") int pageNum,
            @Query("lyricId") String lyricId
    );

    @GET("lyric/getRelationLyricList")
    LiveData<ApiResponse<BaseListModel<RelationLyricModel>>> getRelationLyricList(
            @Query("pageNum") int pageNum,
            @Query("songId") String songId
    );

    /**
     * The Java parameter is named signId, but its value is sent under the moodId key. The id comes
     * before pageNum here, unlike most list calls in this interface.
     */
    @GET("lyric/getLyricListByMoodId")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getLyricListByMoodId(
            @Query("moodId") String signId,
            @Query("pageNum") int pageNum
    );

    @GET("lyric/getCollectLyricList")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getCollectLyricList(
            @Query("pageNum")int pageNum,
            @Query("userId")String userId
    );

    @GET("lyric/getLikeLyricList")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getLikeLyricList(
            @Query("pageNum")int pageNum,
            @Query("userId")String userId
    );

    @GET("lyric/getLyricListByTemplateId")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getLyricListByTemplateId(
            @Query("pageNum") int pageNum,
            @Query("rhymeTemplateId") String rhymeTemplateId
    );

    /**
     * themeId comes before pageNum; because one is a String and the other an int, swapping them
     * fails to compile.
     */
    @GET("lyric/getRhymeTemplateList")
    LiveData<ApiResponse<BaseListModel<RhymeTemplateModel>>> getRhymeTemplateList(
            @Query("themeId") String themeId,
            @Query("pageNum") int pageNum
    );

    /**
     * Takes no parameters, so this call has no paging.
     */
    @GET("lyric/getLyricThemeList")
    LiveData<ApiResponse<BaseListModel<LyricThemeModel>>> getLyricThemeList();

    @GET("lyric/getRecLyricList")
    LiveData<ApiResponse<BaseListModel<LyricRecommendModel>>> getRecLyricList(@Query("accompanyId") String accompanyId, @Query("pageNum") int pageNum);

    @GET("lyric/getNewLyricList")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getNewLyricList(
            @Query("pageNum") int pageNum
    );

    /**
     * Requests lyric/getFeedLyricList despite the method name; the annotation path is what is
     * sent.
     */
    @GET("lyric/getFeedLyricList")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getFollowLyricList(@Query("pageNum") int pageNum);

    @GET("lyric/getFreedomWorkLyricList")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getFreedomWorkLyricList(
            @Query("pageNum") int pageNum
    );

    @GET("lyric/getOfflineLyricList")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getOfflineLyricList(
            @Query("pageNum")int pageNum
    );

    @GET("lyric/getLyricListByTopicId")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getLyricListByTopicId(
            @Query("pageNum") int pageNum,
            @Query("topicId") String topicId
    );


    /**
     * Three methods share the name uploadLyric, and Java picks one by argument list. This one
     * sends isDummy and userId, the next sends status instead, and the two-String one posts to
     * lyric/updateLyric. Int fields such as lyricType and isPrivate are always sent, while a null
     * String field is left out of the form.
     */
    @FormUrlEncoded
    @POST("lyric/uploadLyric")
    LiveData<ApiResponse<LyricModel>> uploadLyric(
            @Field("title") String title,
            @Field("sentences") String sentences,
            @Field("sentencesCount") int sentencesCount,
            @Field("description") String description,
            @Field("topic") String topic,
            @Field("sourceSongId") String sourceSongId,
            @Field("lyricType") int lyricType,
            @Field("sourceTemplateId") String sourceTemplateId,
            @Field("sourceAccompanyId") String sourceAccompanyId,
            @Field("isPrivate") int isPrivate,
            @Field("atInfos") String atInfos,
            @Field("moodId") String moodId,
            @Field("isDummy") int isDummy,
            @Field("userId") String userId
    );

    /**
     * This has thirteen fields against the fourteen above, with the last two replaced by a single
     * status int, so a call with one int after moodId lands here.
     */
    @FormUrlEncoded
    @POST("lyric/uploadLyric")
    LiveData<ApiResponse<LyricModel>> uploadLyric(
            @Field("title") String title,
            @Field("sentences") String sentences,
            @Field("sentencesCount") int sentencesCount,
            @Field("description") String description,
            @Field("topic") String topic,
            @Field("sourceSongId") String sourceSongId,
            @Field("lyricType") int lyricType,
            @Field("sourceTemplateId") String sourceTemplateId,
            @Field("sourceAccompanyId") String sourceAccompanyId,
            @Field("isPrivate") int isPrivate,
            @Field("atInfos") String atInfos,
            @Field("moodId") String moodId,
            @Field("status") int status
    );

    /**
     * isBeginner and pageNum are both ints, so swapping them still compiles; for example, passing
     * (id, 2, 1) asks for page 1 with isBeginner 2.
     */
    @GET("lyric/getLyricListByAccompanyId")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getLyricListByAccompanyId(
            @Query("accompanyId") String accompanyId,
            @Query("isBeginner") int isBeginner,
            @Query("pageNum") int pageNum
    );

    /**
     * Despite the shared name, this posts to lyric/updateLyric with only the id and new
     * description, and its result carries no LyricModel.
     */
    @FormUrlEncoded
    @POST("lyric/updateLyric")
    LiveData<ApiResponse<Object>> uploadLyric(
            @Field("lyricId") String lyricId,
            @Field("description") String description
    );

    @GET("lyric/getLyricListByUserId")
    LiveData<ApiResponse<BaseListModel<LyricModel>>> getLyricListByUserId(@Query("pageNum") int pageNum,
                                                                          @Query("userId") String userId);

    /**
     * Uses the rank/ prefix and takes no parameters.
     */
    @GET("rank/getLyricList")
    LiveData<ApiResponse<BaseListModel<RankLyricModel>>> getRankLyricList();

    @GET("lyric/getLyricInfo")
    LiveData<ApiResponse<LyricInfoModel>> getLyricInfo(@Query("lyricId") String lyricId);

    @GET("lyric/getRhymeIllustration")
    LiveData<ApiResponse<RhymeIllustrationModel>> getRhymeIllustration(@Query("rhymeIndex") int rhymeIndex);

    /**
     * The state changes here and below (public/private, top, delete and recovery) go out as GET
     * requests keyed only by lyricId. Most return a LyricModel, while deleteLyric returns Object.
     */
    @GET("lyric/publicLyric")
    LiveData<ApiResponse<LyricModel>> publicLyric(@Query("lyricId") String lyricId);

    @GET("lyric/privateLyric")
    LiveData<ApiResponse<LyricModel>> privateLyric(@Query("lyricId") String lyricId);

    @GET("lyric/getRecommendList")
    LiveData<ApiResponse<BaseListModel<FeedModel>>> getRecommendList(@Query("songId") String songId, @Query("pageNum") int pageNum);

    @GET("lyric/deleteLyric")
    LiveData<ApiResponse<Object>> deleteLyric(@Query("lyricId") String lyricId);


    @GET("lyric/getLyric")
    LiveData<ApiResponse<LyricModel>> getLyric(@Query("lyricId") String lyricId);

    @GET("lyric/setLyricTop")
    LiveData<ApiResponse<LyricModel>> setLyricTop(@Query("lyricId") String lyricId);

    @GET("lyric/unsetLyricTop")
    LiveData<ApiResponse<LyricModel>> unsetLyricTop(@Query("lyricId") String lyricId);

    @GET("lyric/getRhymeTemplate")
    LiveData<ApiResponse<RhymeTemplateModel>> getRhymeTemplate(@Query("rhymeTemplateId") String rhymeTemplateId);

    @GET("lyric/recoveryLyric")
    LiveData<ApiResponse<LyricModel>> recoveryLyric(@Query("lyricId") String lyricId);


    /**
     * Returns a Call rather than LiveData, so no request is made until the caller executes or
     * enqueues it; repostName goes out as a plain query string.
     */
    @GET("lyric/addRepostCount")
    Call<ApiResponse<Object>> addRepostCount(@Query("lyricId") String lyricId,
                                             @Query("repostName") String repostName);

}
