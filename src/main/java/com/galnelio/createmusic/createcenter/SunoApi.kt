/*
 * Declares the HTTP endpoints the create-center code uses for AI music: generating and editing
 * works, reference cover audio, custom singers and voice checks, upload tokens, lyrics and tags,
 * and purchases. Retrofit builds the implementation from these annotations. Methods come in two
 * styles: non-suspend ones return LiveData<ApiResponse<T>>, and suspend ones return
 * NewApiResponse<T> from a separate response package. Several server paths are declared more than
 * once with different styles or field sets, so a server-side change to one path can affect several
 * methods here. Create calls return a CreateSunoWorkModel, and the task and work queries below
 * take ids as plain strings.
 */
package com.galnelio.createmusic.createcenter

import androidx.lifecycle.LiveData

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.createcenter.model.AITicketItemModel
import com.galnelio.createmusic.createcenter.model.AiCustomMusicHistoryModel
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.AiMusicProductModel
import com.galnelio.createmusic.createcenter.model.AiMusicTagModel
import com.galnelio.createmusic.createcenter.model.AiWorkInputModel
import com.galnelio.createmusic.createcenter.model.CheckLyricModel
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.model.DefaultSingerCoverMode
import com.galnelio.createmusic.createcenter.model.OptimizeMessageModel
import com.galnelio.createmusic.createcenter.model.OptimizeTagsModel
import com.galnelio.createmusic.createcenter.model.PersonalSunoConfigModel
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SingerLyricModel
import com.galnelio.createmusic.createcenter.model.SunoCreateLyricModel
import com.galnelio.createmusic.createcenter.model.SunoProcessStatusModel
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.model.SunoSingerVoicePhraseModel
import com.galnelio.createmusic.createcenter.model.SunoTagListModel
import com.galnelio.createmusic.createcenter.model.SunoUploadVoiceModel
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.model.UploadSunoTokenModel
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.ApiResponse as NewApiResponse
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.song.model.AccompanyProductModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL. For example, a base
 * ending in /api/ turns suno/getSinger into /api/suno/getSinger. Returning LiveData needs a
 * matching call adapter on the Retrofit instance that builds this interface.
 */
interface SunoApi {
    @FormUrlEncoded
    @POST("suno/addReport")
    fun addReport(
        @Field("sunoId") id: String,
        @Field("info") info: String,
    ): LiveData<ApiResponse<Any>>

    /**
     * Deletion is sent as a GET with the id in the query string. The suspend variant below shares
     * this exact path and parameter.
     */
    @GET("suno/deleteSunoWork")
    fun deleteSunoWork(@Query("id") id: String): LiveData<ApiResponse<AiMusicModel>>

    @GET("suno/deleteSunoWork")
    suspend fun deleteSunoWorkSuspend(@Query("id") id: String): NewApiResponse<AiMusicModel>

    /**
     * Uses the same id-only query as deleteSunoWork, so one work id can be deleted and recovered
     * through the two paths.
     */
    @GET("suno/recoverySunoWork")
    fun recoverySunoWork(@Query("id") id: String): LiveData<ApiResponse<AiMusicModel>>

    /**
     * pageNum is passed through unchanged, and this interface sets no page base. The deleted,
     * online and personal list methods further down use the same paging parameter.
     */
    @GET("suno/getSunoWorkList")
    fun getSunoWorkList(@Query("pageNum") pageNum: Int): LiveData<ApiResponse<BaseListModel<AiMusicModel>>>

    @GET("suno/getFilterInfo")
    fun getFilterInfo(): LiveData<ApiResponse<BaseListModel<AiMusicFilterItemModel>>>

    /**
     * audioId is a separate parameter from the work id used by getSunoWork, so callers must pass
     * the audio identifier here.
     */
    @GET("suno/getProcessStatus")
    fun getProcessStatus(@Query("audioId") audioId: String): LiveData<ApiResponse<SunoProcessStatusModel>>

    /**
     * type and pageNum are both sent as query integers. The meaning of each type value is defined
     * by the server, not here.
     */
    @GET("suno/getCoverAudioList")
    suspend fun getCoverAudioList(
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int
    ): NewApiResponse<BaseListModel<SunoReferAudioModel>>

    @GET("suno/getCoverAudio")
    suspend fun getCoverAudio(
        @Query("id") id: String
    ): NewApiResponse<SunoReferAudioModel>

    @GET("suno/deleteCoverAudio")
    suspend fun deleteCoverAudio(
        @Query("id") id: String
    ): NewApiResponse<Any>

    @POST("suno/createCoverAudio")
    @FormUrlEncoded
    suspend fun createCoverAudio(
        @Field("title") title: String,
        @Field("audioFile") audioFile: String,
        @Field("waveData") waveData: String,
        @Field("type") type: Int,
        @Field("duration") duration: String?
    ): NewApiResponse<SunoReferAudioModel>

    /**
     * Takes no parameters. It returns the singer list wrapped in BaseListModel, the same wrapper
     * the other list endpoints use.
     */
    @GET("suno/getSingerList")
    suspend fun getSingerList(): NewApiResponse<BaseListModel<ServerSunoSingerModel>>

    @GET("suno/getDefaultSingerCover")
    suspend fun getDefaultSingerCover(): NewApiResponse<DefaultSingerCoverMode>

    @GET("suno/getUploadToken")
    suspend fun getUploadToken(): NewApiResponse<PreIdAndTokenModel>

    /**
     * Fetches one singer by id. getSingerPersonaStatus takes singerId and returns the same model
     * type, so both calls can fill the same UI state.
     */
    @GET("suno/getSinger")
    suspend fun getSinger(
        @Query("id") id: String
    ): NewApiResponse<ServerSunoSingerModel>

    @GET("suno/getSingerPersonaStatus")
    suspend fun getSingerPersonaStatus(
        @Query("singerId") singerId: String
    ): NewApiResponse<ServerSunoSingerModel>

    @GET("suno/deleteSinger")
    suspend fun deleteSinger(
        @Query("id") id: String
    ): NewApiResponse<ServerSunoSingerModel>

    /**
     * startTime and endTime are Ints here, while uploadVoice and createCropTask take Floats.
     * sunoId and audioFile are each optional: whichever is null is omitted from the body.
     */
    @POST("suno/createSinger")
    @FormUrlEncoded
    suspend fun createSinger(
        @Field("title") title: String,
        @Field("startTime") startTime: Int,
        @Field("endTime") endTime: Int,
        @Field("headPhoto") headPhoto: String,
        @Field("sunoId") sunoId: String?,
        @Field("audioFile") audioFile: String?
    ): NewApiResponse<ServerSunoSingerModel>

    /**
     * Sends only id, title and headPhoto. Any other singer property cannot be changed through this
     * call.
     */
    @FormUrlEncoded
    @POST("suno/updateSinger")
    suspend fun updateSinger(
        @Field("id") id: String,
        @Field("title") title: String,
        @Field("headPhoto") headPhoto: String
    ): NewApiResponse<ServerSunoSingerModel>

    @GET("suno/getSingerLyricList")
    suspend fun getSingerLyricList(): NewApiResponse<BaseListModel<SingerLyricModel>>

    /**
     * This LiveData method and getSunoUploadMp3Token call the same path.
     * getUploadAudioTokenSuspend calls a different path, even though all three return
     * PreIdAndTokenModel.
     */
    @GET("suno/getUploadMp3Token")
    fun getUploadMp3Token(): LiveData<ApiResponse<PreIdAndTokenModel>>

    @GET("suno/getUploadAudioToken")
    suspend fun getUploadAudioTokenSuspend(): NewApiResponse<PreIdAndTokenModel>

    @GET("suno/getUploadMp3Token")
    suspend fun getSunoUploadMp3Token(): NewApiResponse<PreIdAndTokenModel>

    /**
     * Float fields are written with Kotlin's toString, so 12.5f is sent as "12.5" and 3f as "3.0".
     */
    @FormUrlEncoded
    @POST("suno/createCropTask")
    fun createCropTask(
        @Field("sunoId") id: String,
        @Field("startTime") startTime: Float,
        @Field("endTime") endTime: Float,
    ): LiveData<ApiResponse<CreateSunoWorkModel>>


    /**
     * Each field is non-null, so every call sends all four keys, empty strings included.
     */
    @FormUrlEncoded
    @POST("suno/createCoverTask")
    fun createCoverTask(
        @Field("lyricTxt") lyricTxt: String,
        @Field("showTags") showTags: String,
        @Field("title") title: String,
        @Field("uploadFile") uploadFile: String,
    ): LiveData<ApiResponse<CreateSunoWorkModel>>

    /**
     * This is the widest create call. Nullable fields (showTags, tags, singerId, gender,
     * coverAudioId, templateId) are dropped when null. The three Float weights are always sent, so
     * a caller cannot leave them unset. Its field list matches createSunoWorkTaskNew, plus tags.
     */
    @FormUrlEncoded
    @POST("suno/createHotSongRewriteTask")
    suspend fun createHotSongRewriteTask(
        @Field("lyricTxt") lyricTxt: String,
        @Field("showTags") showTags: String?,
        @Field("tags") tags: String?,
        @Field("title") title: String,
        @Field("model") model: String,
        @Field("singerId") singerId: String?,
        @Field("gender") gender: String?,
        @Field("coverAudioId") coverAudioId: String?,
        @Field("topicId") topicId: String,
        @Field("receiver") receiver: String,
        @Field("message") message: String,
        @Field("pronunciationLyric") pronunciationLyric: String,
        @Field("audioWeight") audioWeight: Float,
        @Field("styleWeight") styleWeight: Float,
        @Field("weirdnessConstraint") weirdnessConstraint: Float,
        @Field("templateId") templateId: String?
    ): NewApiResponse<CreateSunoWorkModel>

    /**
     * Sends exactly three required fields to its own path. None of them can be omitted.
     */
    @FormUrlEncoded
    @POST("suno/createSunoWorkTaskWithChat")
    suspend fun createSunoWorkTaskWithChat(
        @Field("title") title: String,
        @Field("lyricTxt") lyricTxt: String,
        @Field("showTags") showTags: String
    ): NewApiResponse<CreateSunoWorkModel>

    /**
     * Shares the suno/createSunoWorkTask path with createSunoWorkTaskSimple and
     * createSunoWorkTask. The server therefore tells the variants apart only by which keys are
     * present, such as presetId in the simple form.
     */
    @FormUrlEncoded
    @POST("suno/createSunoWorkTask")
    suspend fun createSunoWorkTaskNew(
        @Field("lyricTxt") lyricTxt: String,
        @Field("showTags") showTags: String?,
        @Field("title") title: String,
        @Field("model") model: String,
        @Field("singerId") singerId: String?,
        @Field("gender") gender: String?,
        @Field("coverAudioId") coverAudioId: String?,
        @Field("topicId") topicId: String,
        @Field("receiver") receiver: String,
        @Field("message") message: String,
        @Field("pronunciationLyric") pronunciationLyric: String,
        @Field("audioWeight") audioWeight: Float,
        @Field("styleWeight") styleWeight: Float,
        @Field("weirdnessConstraint") weirdnessConstraint: Float,
        @Field("templateId") templateId: String?
    ): NewApiResponse<CreateSunoWorkModel>

    /**
     * Every field is required, and gender is a non-null String here, unlike the nullable gender in
     * createSunoWorkTaskNew.
     */
    @FormUrlEncoded
    @POST("suno/createSunoWorkTask")
    suspend fun createSunoWorkTaskSimple(
        @Field("title") title: String,
        @Field("lyricTxt") lyricTxt: String,
        @Field("gender") gender: String,
        @Field("presetId") presetId: String,
        @Field("topicId") topicId: String,
        @Field("receiver") receiver: String,
        @Field("message") message: String
    ): NewApiResponse<CreateSunoWorkModel>

    /**
     * LiveData form of the same path. It sends only the four basic fields, with no singer, cover
     * or weight keys.
     */
    @FormUrlEncoded
    @POST("suno/createSunoWorkTask")
    fun createSunoWorkTask(
        @Field("lyricTxt") lyricTxt: String,
        @Field("showTags") showTags: String,
        @Field("title") title: String,
        @Field("model") model: String
    ): LiveData<ApiResponse<CreateSunoWorkModel>>

    @GET("suno/getUploadSunoToken")
    fun getUploadSunoToken(): LiveData<ApiResponse<UploadSunoTokenModel>>

    @GET("lyric/getRandLyricByMoodId")
    fun getRandLyricByMoodId(): LiveData<ApiResponse<LyricModel>>

    @GET("suno/getSunoTagList")
    fun getSunoTagList(): LiveData<ApiResponse<BaseListModel<AiMusicTagModel>>>

    /**
     * The Kotlin name ends in 2, but the request goes to suno/getSunoTagList3. It returns
     * SunoTagListModel, not the AiMusicTagModel of getSunoTagList.
     */
    @GET("suno/getSunoTagList3")
    suspend fun getSunoTagList2(): NewApiResponse<BaseListModel<SunoTagListModel>>

    /**
     * The memo text goes in the query string, so Retrofit URL-encodes it and its length adds to
     * the URL length.
     */
    @GET("suno/addMemo")
    fun addMemo(
        @Query("sunoId") sunoId: String,
        @Query("memo") memo: String,
    ): LiveData<ApiResponse<AiMusicModel>>

    /**
     * message and role are GET query parameters. The optimized result comes back as
     * OptimizeMessageModel.
     */
    @GET("suno/optimizeMessage")
    suspend fun optimizeMessage(
        @Query("message") message: String,
        @Query("role") role: String,
    ): NewApiResponse<OptimizeMessageModel>

    /**
     * tags is one form string. Any splitting or joining of tag lists is left to the caller and the
     * server.
     */
    @FormUrlEncoded
    @POST("suno/optimizeTags")
    suspend fun postOptimizeTags(
        @Field("tags") tags: String,
    ): NewApiResponse<OptimizeTagsModel>

    /**
     * getSunoWorkSuspend below calls the same path with the same id parameter. The two differ only
     * in their response wrapper.
     */
    @GET("suno/getSunoWork")
    fun getSunoWork(@Query("id") id: String): LiveData<ApiResponse<AiMusicModel>>

    @GET("suno/getSunoWork")
    suspend fun getSunoWorkSuspend(@Query("id") id: String): NewApiResponse<AiMusicModel>

    @GET("suno/createLyric")
    fun sunoCreateLyric(@Query("title") title: String): LiveData<ApiResponse<SunoCreateLyricModel>>


    /**
     * The prompt travels as a URL-encoded query value, unlike the form-encoded create calls.
     */
    @GET("suno/createLyricByPrompt")
    suspend fun createLyricByPrompt(@Query("prompt") prompt: String): NewApiResponse<SunoCreateLyricModel>

    /**
     * Looks up a task by id. getSunoWorkListByTaskId takes a taskId and returns the works attached
     * to it as a list.
     */
    @GET("suno/getSunoWorkTask")
    suspend fun getSunoWorkTaskSuspend(@Query("id") id: String): NewApiResponse<CreateSunoWorkModel>

    @GET("suno/getSunoWorkListByTaskId")
    suspend fun getSunoWorkListByTaskId(@Query("taskId") taskId: String): NewApiResponse<BaseListModel<AiMusicModel>>

    /**
     * Shares suno/updateSunoWork with the two methods below. This one also sends data, while the
     * others send only id, title and lyric.
     */
    @FormUrlEncoded
    @POST("suno/updateSunoWork")
    suspend fun updateSunoWorkData(
        @Field("id") id: String,
        @Field("title") title: String,
        @Field("lyric") lyric: String,
        @Field("data") data: String
    ): NewApiResponse<Any>

    @FormUrlEncoded
    @POST("suno/updateSunoWork")
    suspend fun updateSunoWorkSuspend(
        @Field("id") id: String,
        @Field("title") title: String,
        @Field("lyric") lyric: String
    ): NewApiResponse<Any>

    @FormUrlEncoded
    @POST("suno/updateSunoWork")
    fun updateSunoWork(
        @Field("id") id: String,
        @Field("title") title: String,
        @Field("lyric") lyric: String
    ): LiveData<ApiResponse<Any>>

    /**
     * Same paging parameter as getSunoWorkList, but this call lists the deleted works that
     * recoverySunoWork can restore.
     */
    @GET("suno/getDeletedSunoWorkList")
    fun getDeletedSunoWorkList(@Query("pageNum") pageNum: Int): LiveData<ApiResponse<BaseListModel<AiMusicModel>>>

    @GET("suno/getOnlineSunoWorkList")
    fun getOnlineSunoWorkList(@Query("pageNum") pageNum: Int): LiveData<ApiResponse<BaseListModel<AiMusicModel>>>

    /**
     * Unlike the other work lists, each item comes back as AiCustomMusicHistoryModel rather than
     * AiMusicModel.
     */
    @GET("suno/getPersonalSunoWorkList")
    fun getPersonalSunoWorkList(@Query("pageNum") pageNum: Int): LiveData<ApiResponse<BaseListModel<AiCustomMusicHistoryModel>>>

    @GET("suno/getPersonalSunoConfig")
    fun getPersonalSunoConfig(): LiveData<ApiResponse<PersonalSunoConfigModel>>

    /**
     * Lives under order/ rather than suno/. The productId is sent in the query string, and the
     * result is a WechatOrderModel.
     */
    @GET("order/createSunoTicketWechatOrder")
    fun createSunoTicketWechatOrder(@Query("productId") productId: String): LiveData<ApiResponse<WechatOrderModel>>

    /**
     * The LiveData variant sends no mode. The suspend variant on the same path always sends an Int
     * mode.
     */
    @GET("suno/getSunoWorkThemeHintList")
    fun getSunoWorkThemeHintList1(): LiveData<ApiResponse<BaseListModel<ThemeHintModel>>>

    @GET("suno/getSunoWorkThemeHintList")
    suspend fun getSunoWorkThemeHintList(@Query("mode") mode: Int): NewApiResponse<BaseListModel<ThemeHintModel>>

    /**
     * startTime is a Float in form encoding, for example 30f is sent as "30.0". Its fields differ
     * from createCropTask's only in lyricTxt and title.
     */
    @FormUrlEncoded
    @POST("suno/createExpendWorkTask")
    fun createExpendWorkTask(
        @Field("sunoId") id: String,
        @Field("lyricTxt") lyricTxt: String,
        @Field("title") title: String,
        @Field("startTime") startTime: Float,
    ): LiveData<ApiResponse<CreateSunoWorkModel>>

    /**
     * num is sent as an integer query parameter under the coinMarket/ path. The response body type
     * is Any.
     */
    @GET("coinMarket/buyAITicket")
    fun buyAITicket(@Query("num") num: Int): LiveData<ApiResponse<Any>>

    @GET("suno/getAITicketList")
    fun getAITicketList(): LiveData<ApiResponse<BaseListModel<AITicketItemModel>>>

    @GET("order/getSunoCertProduct")
    fun getSunoCertProduct(): LiveData<ApiResponse<AccompanyProductModel>>

    /**
     * receiveSunoTicketNew calls the same path. The two differ only in being suspend and in their
     * response wrapper.
     */
    @GET("activity/receiveSunoTicket")
    fun receiveSunoTicket(): LiveData<ApiResponse<Any>>

    @GET("activity/receiveSunoTicket")
    suspend fun receiveSunoTicketNew(): NewApiResponse<Any>

    @GET("product/getSunoTicketProductList")
    fun getSunoTicketProductList(): LiveData<ApiResponse<BaseListModel<AiMusicProductModel>>>

    /**
     * A GET that starts a task, with all four parameters required. createInspirationSunoWorkTask
     * uses this path but lets instrumental, hintId and gender be null, and then omits them from
     * the query.
     */
    @GET("suno/createNormalSunoWorkTask")
    fun createNormalSunoWorkTask(
        @Query("prompt") prompt: String,
        @Query("instrumental") instrumental: Int,
        @Query("hintId") hintId: String,
        @Query("model") model: String,
    ): LiveData<ApiResponse<CreateSunoWorkModel>>

    /**
     * Sends photoUrl as a form field. This interface has no upload endpoint for photos of its own.
     */
    @FormUrlEncoded
    @POST("suno/createPhotoSunoWorkTask")
    suspend fun createPhotoSunoWorkTask(
        @Field("photoUrl") photoUrl: String,
        @Field("description") description: String,
        @Field("instrumental") instrumental: Int,
        @Field("model") model: String,
    ): NewApiResponse<CreateSunoWorkModel>

    @GET("suno/createNormalSunoWorkTask")
    suspend fun createInspirationSunoWorkTask(
        @Query("prompt") prompt: String,
        @Query("instrumental") instrumental: Int?,
        @Query("hintId") hintId: String?,
        @Query("model") model: String,
        @Query("gender") gender: String?,
    ): NewApiResponse<CreateSunoWorkModel>

    /**
     * Returns SunoUploadVoiceModel. The endpoints that take a rootTaskId (uploadCheckVoice,
     * getVoicePhrase) do not declare where that id comes from.
     */
    @FormUrlEncoded
    @POST("suno/uploadVoice")
    suspend fun uploadVoice(
        @Field("startTime") startTime: Float,
        @Field("endTime") endTime: Float,
        @Field("audioFile") audioFile: String
    ): NewApiResponse<SunoUploadVoiceModel>

    /**
     * Sends rootTaskId, phraseId and audioFile. sourceSingerId is dropped when null, so the same
     * call serves requests with and without a source singer.
     */
    @FormUrlEncoded
    @POST("suno/uploadCheckVoice")
    suspend fun uploadCheckVoice(
        @Field("rootTaskId") rootTaskId: String,
        @Field("phraseId") phraseId: String,
        @Field("audioFile") audioFile: String,
        @Field("sourceSingerId") sourceSingerId: String?
    ): NewApiResponse<ServerSunoSingerModel>

    /**
     * Returns the voice phrase model for the given rootTaskId. A phraseId used in uploadCheckVoice
     * is passed there under the same rootTaskId.
     */
    @GET("suno/getVoicePhrase")
    suspend fun getVoicePhrase(
        @Query("rootTaskId") rootTaskId: String
    ): NewApiResponse<SunoSingerVoicePhraseModel>

    @GET("suno/getPhotoShowcaseList")
    suspend fun getPhotoShowcaseList(): NewApiResponse<BaseListModel<AiMusicModel>>

    /**
     * Under the ai/ path, not suno/. Returns the stored inputs for a work id as AiWorkInputModel.
     */
    @GET("ai/getAIWorkInput")
    suspend fun getAiWorkInput(@Query("id") id: String): NewApiResponse<AiWorkInputModel>

    /**
     * duration is a Float, and lyric, data and audio are required strings. The server returns the
     * resulting AiMusicModel.
     */
    @FormUrlEncoded
    @POST("suno/createCropWork")
    suspend fun createCropWorkSuspend(
        @Field("sunoId") sunoId: String,
        @Field("duration") duration: Float,
        @Field("lyric") lyric: String,
        @Field("data") data: String,
        @Field("audio") audio: String
    ): NewApiResponse<AiMusicModel>

    @POST
    fun postMelodyFile(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    /**
     * Sends Float times and Int indices together. Nine fields are required, including startIndex
     * and endIndex alongside startTime and endTime.
     */
    @FormUrlEncoded
    @POST("suno/createEditPartTask")
    fun createEditPartTask(
        @Field("partLyric") partLyric: String,
        @Field("lyric") lyric: String,
        @Field("tags") tags: String,
        @Field("startTime") startTime: Float,
        @Field("endTime") endTime: Float,
        @Field("sunoId") sunoId: String,
        @Field("editLyric") editLyric: String,
        @Field("startIndex") startIndex: Int,
        @Field("endIndex") endIndex: Int,
    ): LiveData<ApiResponse<CreateSunoWorkModel>>

    /**
     * Both lyric and model are required form fields, and the result is parsed into
     * CheckLyricModel.
     */
    @FormUrlEncoded
    @POST("suno/checkLyric")
    fun checkLyric(@Field("lyric") lyric:String,@Field("model") model:String): LiveData<ApiResponse<CheckLyricModel>>
}
