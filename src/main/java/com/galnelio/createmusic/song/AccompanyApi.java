/*
 * Declares the Retrofit endpoints for accompaniments: upload and edit, AI generation tasks,
 * deletion, counters and many paged lists. Each path is relative to the Retrofit base URL. Most
 * methods return LiveData wrapping an ApiResponse, while addRepostCount returns a plain Call that
 * the caller must execute or enqueue. Members inherited from AccompanySuspendApi become part of
 * this interface, so one Retrofit proxy serves both.
 */
package com.galnelio.createmusic.song;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.api.AccompanySuspendApi;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.model.AiAccompanyAvailableItemsModel;
import com.galnelio.createmusic.createcenter.model.AiAccompanyItemsModel;
import com.galnelio.createmusic.createcenter.model.MonitorAiTaskModel;
import com.galnelio.createmusic.home.model.AccompanyGenreModel;
import com.galnelio.createmusic.lyric.model.AvailableAccompanyModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccompanyApi extends AccompanySuspendApi {

    @FormUrlEncoded
    @POST("accompany/uploadAccompany")
    LiveData<ApiResponse<AccompanyModel>> uploadAccompany(
            @Field("title") String songName,
            @Field("bpm") int bpm,
            @Field("genreId") String genreId,
            @Field("timeSignature") String timeSignature,
            @Field("base") String base,
            @Field("duration") float duration,
            @Field("barCount") int totalNum,
            @Field("isPrivate") int isPrivate,
            @Field("description") String description,
            @Field("atInfos") String atInfos,
            @Field("topic") String topic,
            @Field("isFull") int isFull,
            @Field("isCreatedByUser") int isCreatedByUser,
            @Field("data") String data,
            @Field("isFromLocal") int isFromLocal,
            @Field("intro") float intro,
            @Field("startTime") float startTime,
            @Field("outro") float outro,
            @Field("segments") String segments,
            @Field("cover") String cover,
            @Field("mp3") String mp3,
            @Field("isDummy") int isDummy,
            @Field("type") int type);


    @GET("accompany/getUploadToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getPreIdAndToken();

    /**
     * Both token endpoints decode into PreIdAndTokenModel; the cover variant is scoped to one
     * accompanyId, the upload variant takes nothing.
     */
    @GET("accompany/getCoverToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getCoverToken(@Query("accompanyId") String accompanyId);

    /**
     * The genres and moods selections each travel as a single string and length as an int. The
     * Java parameter aiData goes out under the key "AIData", and the server must match that
     * casing.
     */
    @FormUrlEncoded
    @POST("accompany/createAIAccompanyTask")
    LiveData<ApiResponse<MonitorAiTaskModel>> createAIAccompanyTask(@Field("genres") String genres,
                                                                    @Field("moods") String moods,
                                                                    @Field("length") int length,
                                                                    @Field("tempo") String tempo,
                                                                    @Field("AIData") String aiData);

    /** Keeps an AI accompaniment in the user's list (收录). */
    @GET("accompany/recordAIAccompany")
    LiveData<ApiResponse<AccompanyModel>> recordAccompany(@Query("accompanyId") String accompanyId);

    /** The AI accompaniments the user has made, page by page. */
    @GET("accompany/getAIAccompanyRecordList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getAccompanyRecordList(@Query("pageNum") int pageNum);

    /** Confirms (pays for) the finished AI accompaniment task. */
    @GET("accompany/confirmAITask")
    LiveData<ApiResponse<Object>> confirmTask();

    /**
     * Polls a task by taskId and decodes the same MonitorAiTaskModel type that
     * createAIAccompanyTask returns.
     */
    @GET("accompany/monitorAITask")
    LiveData<ApiResponse<MonitorAiTaskModel>> monitorAITask(@Query("taskId") String taskId);

    @GET("accompany/getAccompany")
    LiveData<ApiResponse<AccompanyModel>> getAccompany(@Query("accompanyId") String accompanyId);

    /**
     * Deletion is a GET carrying only accompanyId, and it still decodes an AccompanyModel body.
     */
    @GET("accompany/deleteAccompany")
    LiveData<ApiResponse<AccompanyModel>> deleteAccompany(@Query("accompanyId") String accompanyId);



    @GET("accompany/getAIAccompanyItems")
    LiveData<ApiResponse<AiAccompanyItemsModel>> getAIAccompanyItems();

    /**
     * A form POST of the chosen genres and moods. Its result type differs from the unfiltered
     * getAIAccompanyItems above.
     */
    @FormUrlEncoded
    @POST("accompany/getAIAccompanyAvailableItems")
    LiveData<ApiResponse<AiAccompanyAvailableItemsModel>> getAIAccompanyAvailableItems(@Field("genres") String genres,
                                                                                       @Field("moods") String moods);

    /**
     * Only accompanyId, title and cover are sent. A null title or cover is dropped from the form
     * body rather than sent as empty.
     */
    @FormUrlEncoded
    @POST("accompany/updateAccompany")
    LiveData<ApiResponse<AccompanyModel>> updateAccompany(@Field("accompanyId") String accompanyId,
                                                          @Field("title") String title,
                                                          @Field("cover") String cover);

    @GET("accompany/unExclusiveAIAccompany")
    LiveData<ApiResponse<AccompanyModel>> unExclusiveAIAccompany(@Query("accompanyId") String accompanyId);

    @GET("accompany/getExclusiveAIAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getExclusiveAIAccompanyList(@Query("pageNum") int pageNum,
                                                                                     @Query("userId") String userId);

    /**
     * Takes no parameters, and its body is left untyped as Object.
     */
    @GET("accompany/sharedAccompanyWeb")
    LiveData<ApiResponse<Object>> sharedAccompanyWeb();

    @GET("accompany/addPlayCount")
    LiveData<ApiResponse<Object>> addPlayCount(@Query("accompanyId") String id);

    /**
     * Unlike its neighbours, this returns a Retrofit Call, so nothing is sent until the caller
     * runs execute() or enqueue(). A Call can run only once, so a retry needs clone().
     */
    @GET("accompany/addRepostCount")
    Call<ApiResponse<Object>> addRepostCount(@Query("accompanyId") String id,
                                             @Query("repostName") String repostName);

    /**
     * needExclusive is an int flag rather than a boolean, so the caller passes the numeric value
     * itself.
     */
    @GET("accompany/getGenreList")
    LiveData<ApiResponse<BaseListModel<AccompanyGenreModel>>> getGenreList(@Query("needExclusive") int needExclusive);

    @GET("accompany/getTagList")
    LiveData<ApiResponse<BaseListModel<AccompanyGenreModel>>> getTagList();

    @GET("accompany/getExclusiveAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getExclusiveAccompanyList(@Query("pageNum") int pageNum,
                                                                                   @Query("userId") String userId);

    /**
     * The fullest list query: besides the page, it filters by genreId, lyricId and the int flags
     * isBeginner and needFull. A null genreId or lyricId is omitted from the query string
     * entirely. CreateMusicApi declares a narrower method for this same path.
     */
    @GET("accompany/getAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getAccompanyList(@Query("pageNum") int pageNum,
                                                                          @Query("genreId") String genreId,
                                                                          @Query("lyricId") String lyricId,
                                                                          @Query("isBeginner") int isBeginner,
                                                                          @Query("needFull") int needFull);

    @GET("accompany/getAccompanyListByUserId")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getAccompanyListByUserId(@Query("pageNum") int pageNum, @Query("userId") String userId);


    /**
     * The Java name says Follow, but the server path is getFeedAccompanyList.
     */
    @GET("accompany/getFeedAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getFollowAccompanyList(@Query("pageNum") int pageNum);

    @GET("accompany/getNewAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getNewAccompanyList(@Query("pageNum") int pageNum);

    @GET("accompany/getLikeAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getLikeAccompanyList(@Query("pageNum") int pageNum, @Query("userId") String userId);

    @GET("accompany/getCollectAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getCollectAccompanyList(@Query("pageNum") int pageNum, @Query("userId") String userId);

    @GET("accompany/getPersonalAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getPersonalAccompanyList(@Query("pageNum") int pageNum, @Query("tagId") String tagId);

    @GET("accompany/getUserAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getUserAccompanyList(@Query("pageNum") int pageNum);

    @GET("accompany/getAccompanyListByTopicId")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getAccompanyListByTopicId(@Query("pageNum") int pageNum, @Query("topicId") String topicId);

    /**
     * Keyed by lyricId rather than accompanyId, and the answer arrives as an
     * AvailableAccompanyModel.
     */
    @GET("accompany/hasAvailableAccompany")
    LiveData<ApiResponse<AvailableAccompanyModel>> hasAvailableAccompany(@Query("lyricId") String lyricId);
}
