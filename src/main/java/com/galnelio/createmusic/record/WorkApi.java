/*
 * Declares the Retrofit endpoints for musical works. Paged lists can be fetched by user, song,
 * accompaniment, lyric, topic and rhyme template, and there are new, followed, offline, hot and
 * ranked lists. Other calls upload, publish, edit, restore, hide, pin, count and delete a single
 * work. Every list call takes a pageNum query and returns a BaseListModel inside ApiResponse, so
 * all list results share one shape. Upload and edit calls post form-encoded bodies, while actions
 * on one existing work are GETs keyed by workId. All methods but addRepostCount return LiveData,
 * which Retrofit can only produce through a call adapter factory registered on its instance.
 */
package com.galnelio.createmusic.record;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.common.model.WorkInfoModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.home.model.HotWorkModel;
import com.galnelio.createmusic.home.model.RankWorkModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.record.model.CoverModel;
import com.galnelio.createmusic.record.model.UploadWorkModel;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.work.model.ContributeModel;
import com.galnelio.createmusic.work.model.RelationWork;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation of this interface through Retrofit.create, so each
 * method's behaviour lives entirely in its annotations and parameter types.
 */
public interface WorkApi {
    /**
     * Paths have no leading slash, so each one is resolved relative to the Retrofit base URL.
     */
    @GET("work/getMvShowCaseWorkList")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getMvShowCaseWorkList(@Query("pageNum") int pageNum);

    @GET("work/getCollectWorkList")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getCollectWorkList(@Query("pageNum") int pageNum, @Query("userId") String userId);

    @GET("work/getLikeWorkList")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getLikeWorkList(@Query("pageNum") int pageNum, @Query("userId") String userId);

    /**
     * This is the first of two uploadWork overloads that post to the same path. This one ends with
     * hasMaskWork and needSubmit, while the other sends duration and isAI instead, so a request
     * carries only one of those pairs. The int flags are primitives and are always sent; Retrofit
     * leaves String fields passed as null out of the form body.
     */
    @FormUrlEncoded
    @POST("work/uploadWork")
    LiveData<ApiResponse<UploadWorkModel>> uploadWork(@Field("preId") String preId,
                                                      @Field("title") String title,
                                                      @Field("description") String description,
                                                      @Field("topic") String topic,
                                                      @Field("sourceLyricId") String sourceLyricId,
                                                      @Field("sourceSongId") String sourceSongId,
                                                      @Field("sourceWorkId") String sourceWorkId,
                                                      @Field("data") String data,
                                                      @Field("isHQ") int isHQ,
                                                      @Field("hasHQ") int hasHQ,
                                                      @Field("tuneFix") int tuneFix,
                                                      @Field("noEarPhone") int noEarPhone,
                                                      @Field("isPrivate") int isPrivate,
                                                      @Field("atInfos") String atInfos,
                                                      @Field("isForbiddenChorus") int isForbiddenChorus,
                                                      @Field("originators") String originators,
                                                      @Field("type") int type,
                                                      @Field("hasMaskWork") int hasMaskWork,
                                                      @Field("needSubmit") int needSubmit);

    /**
     * Java tells this overload apart from the one above by its last two parameter types: float and
     * int here, int and int there. duration is written with its string form, so 12.5f goes out as
     * duration=12.5.
     */
    @FormUrlEncoded
    @POST("work/uploadWork")
    LiveData<ApiResponse<UploadWorkModel>> uploadWork(@Field("preId") String preId,
                                                      @Field("title") String title,
                                                      @Field("description") String description,
                                                      @Field("topic") String topic,
                                                      @Field("sourceLyricId") String sourceLyricId,
                                                      @Field("sourceSongId") String sourceSongId,
                                                      @Field("sourceWorkId") String sourceWorkId,
                                                      @Field("data") String data,
                                                      @Field("isHQ") int isHQ,
                                                      @Field("hasHQ") int hasHQ,
                                                      @Field("tuneFix") int tuneFix,
                                                      @Field("noEarPhone") int noEarPhone,
                                                      @Field("isPrivate") int isPrivate,
                                                      @Field("atInfos") String atInfos,
                                                      @Field("isForbiddenChorus") int isForbiddenChorus,
                                                      @Field("originators") String originators,
                                                      @Field("type") int type,
                                                      @Field("duration") float duration,
                                                      @Field("isAI") int isAI);

    /**
     * This call names the work by orderId and workId rather than by the preId that uploadWork
     * uses. cover travels as a plain string field, not as a multipart file.
     */
    @FormUrlEncoded
    @POST("work/publishDiyWork")
    LiveData<ApiResponse<UploadWorkModel>> publishDiyWork(@Field("orderId") String orderId,
                                                          @Field("workId") String workId,
                                                          @Field("description") String description,
                                                          @Field("atInfos") String atInfos,
                                                          @Field("topic") String topic,
                                                          @Field("isPrivate") int isPrivate,
                                                          @Field("cover") String cover,
                                                          @Field("needSubmit") int needSubmit);

    /**
     * The result is typed Object, so callers learn only success or failure from the ApiResponse
     * wrapper and get no updated work back. cover and preId may be null, in which case they are
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("work/updateWork")
    LiveData<ApiResponse<Object>> updateWork(@Field("workId") String workId,
                                             @Field("cover") String cover,
                                             @Field("preId") String preId,
                                             @Field("description") String description,
                                             @Field("atInfos") String atInfos,
                                             @Field("data") String data);

    /**
     * Like updateWork, this sends the description, cover and data JSON as form fields and returns
     * only an Object-typed result.
     */
    @FormUrlEncoded
    @POST("work/publishWork")
    LiveData<ApiResponse<Object>> publishWork(@Field("workId") String workId,
                                              @Field("description") String description,
                                              @Field("cover") String cover,
                                              @Field("data") String data);

    /**
     * Among the single-work actions keyed by workId, only this one returns a WorkModel; the others
     * that follow return Object.
     */
    @GET("work/recoveryWork")
    LiveData<ApiResponse<WorkModel>> recoveryWork(@Query("workId") String workId);

    /**
     * This and the next five actions are GET requests whose only query parameter is workId, so
     * Retrofit sends them with no body.
     */
    @GET("work/deleteWork")
    LiveData<ApiResponse<Object>> deleteWork(@Query("workId") String workId);

    @GET("work/privateWork")
    LiveData<ApiResponse<Object>> privateWork(@Query("workId") String workId);

    @GET("work/publicWork")
    LiveData<ApiResponse<Object>> publicWork(@Query("workId") String workId);

    @GET("work/setWorkTop")
    LiveData<ApiResponse<Object>> setWorkTop(@Query("workId") String workId);

    @GET("work/unsetWorkTop")
    LiveData<ApiResponse<Object>> unsetWorkTop(@Query("workId") String workId);

    @GET("work/addPlayCount")
    LiveData<ApiResponse<Object>> addPlayCount(@Query("workId") String workId);

    /**
     * This is the only method here that returns a raw Call, so nothing is sent until the caller
     * runs execute() or enqueue(). A Call can be run only once; use clone() to send it again.
     */
    @GET("work/addRepostCount")
    Call<ApiResponse<Object>> addRepostCount(@Query("workId") String workId, @Query("repostName") String repostName);

    /**
     * This takes no parameters and returns the same PreIdAndTokenModel type as getCoverToken.
     */
    @GET("work/getPreIdAndToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getPreIdAndToken();

    /**
     * The Java name differs from the path, so search for getWorkInfo when tracing this request on
     * the server side.
     */
    @GET("work/getWorkInfo")
    LiveData<ApiResponse<WorkInfoModel>> getWorkDetail(@Query("workId") String workId);

    @GET("work/submitWorkAction")
    LiveData<ApiResponse<Object>> submitWorkAction(@Query("workId") String workId);

    @GET("work/getWorkInfo2")
    LiveData<ApiResponse<WorkInfo2Model>> getWorkInfo2(@Query("workId") String workId);

    @GET("work/getDefaultCover")
    LiveData<ApiResponse<CoverModel>> getDefalutCover();

    /**
     * This is scoped by workId. WorkUpdateActivity reads the cover key under files and the version
     * from its result.
     */
    @GET("work/getCoverToken")
    LiveData<ApiResponse<PreIdAndTokenModel>> getCoverToken(@Query("workId") String workId);

    @GET("work/getNewWorkList")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getNewWorkList(@Query("pageNum") int pageNum);

    /**
     * The method name and the path differ: getFollowWorkList requests getFeedWorkList.
     */
    @GET("work/getFeedWorkList")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getFollowWorkList(@Query("pageNum") int pageNum);

    @GET("work/getOfflineWorkList")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getOfflineWorkList(@Query("pageNum") int pageNum);

    @GET("rank/getWorkList")
    LiveData<ApiResponse<BaseListModel<RankWorkModel>>> getRankWorkList(@Query("pageNum") int pageNum);

    /**
     * Three methods share this path. This one and the next have the same parameter types (int,
     * String, int), so they need different Java names. The last int is sent as hasPublished here
     * and as filter below; for example, getWorkListByUserIdPublished(1, id, 1) sends pageNum=1,
     * userId and hasPublished=1.
     */
    @GET("work/getWorkListByUserId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListByUserIdPublished(@Query("pageNum") int pageNum, @Query("userId") String userId, @Query("hasPublished") int hasPublished);

    @GET("work/getWorkListByUserId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListByUserId(@Query("pageNum") int pageNum, @Query("userId") String userId, @Query("filter") int filter);

    /**
     * This sends neither hasPublished nor filter, so the server applies its own default for those.
     */
    @GET("work/getWorkListByUserId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListByUserId(@Query("pageNum") int pageNum, @Query("userId") String userId);

    @GET("work/getWorkListBySongId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListBySongId(@Query("pageNum") int pageNum, @Query("songId") String songId);

    @GET("work/getWorkListByAccompanyId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListByAccompanyId(@Query("pageNum") int pageNum, @Query("accompanyId") String accompanyId);

    @GET("work/getWorkListByLyricId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListByLyricId(@Query("pageNum") int pageNum, @Query("lyricId") String lyricId);

    /**
     * The method name maps to the getHotWorkList2 path, and listType is sent alongside the page
     * number.
     */
    @GET("work/getHotWorkList2")
    LiveData<ApiResponse<BaseListModel<HotWorkModel>>> getHotWorkList(@Query("pageNum") int pageNum,@Query("listType") int listType);

    @GET("work/getRelationWorkList")
    LiveData<ApiResponse<BaseListModel<RelationWork>>> getRelationWorkList(@Query("pageNum") int pageNum, @Query("workId") String workId);

    @GET("work/getHotWorkListByTopicId")
    LiveData<ApiResponse<BaseListModel<RankWorkModel>>> getHotWorkListByTopicId(@Query("pageNum") int pageNum, @Query("topicId") String topicId);

    @GET("work/getWorkListByTopicId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListByTopicId(@Query("pageNum") int pageNum, @Query("topicId") String topicId);

    @GET("work/getWorkListByRhymeTemplateId")
    LiveData<ApiResponse<BaseListModel<WorkModel>>> getWorkListByRhymeTemplateId(@Query("pageNum") int pageNum, @Query("rhymeTemplateId") String rhymeTemplateId);

    /**
     * This is not paged. It uses the same listType query name as getHotWorkList.
     */
    @GET("work/getSubmitRight")
    LiveData<ApiResponse<ContributeModel>> getSubmitRight(@Query("listType") int listType);
}
