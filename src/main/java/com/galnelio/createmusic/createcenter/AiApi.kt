/*
 * Declares the Retrofit endpoints for the AI features: singers, languages, lyric hints and
 * templates, lyric translation and rewriting, lyrics built from hot news, jokes or presents,
 * greetings and melody generation. The singer calls and generateMelody return LiveData around the
 * older network ApiResponse, so they need a LiveData call adapter. finishAISingerTask returns a
 * Call. All the other methods suspend and unwrap into the newnetwork ApiResponse that is imported
 * here.
 */
package com.galnelio.createmusic.createcenter

import androidx.lifecycle.LiveData

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.AiLanguageListModel
import com.galnelio.createmusic.createcenter.model.AiProductModel
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.createcenter.model.GreetingResultModel
import com.galnelio.createmusic.createcenter.model.HotTopicLyricModel
import com.galnelio.createmusic.createcenter.model.LyricRewriteResultModel
import com.galnelio.createmusic.createcenter.model.LyricRewriteTemplateModel
import com.galnelio.createmusic.createcenter.model.TranslatedLyricModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.song.model.GenerateMelodyModel

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AiApi {
    @GET("ai/getAISingerList")
    fun getAISingerList(): LiveData<com.galnelio.createmusic.network.bean.ApiResponse<BaseListModel<AiSingerModel>>>

    @GET("ai/getAISingerProductList")
    fun getAISingerProductList(): LiveData<com.galnelio.createmusic.network.bean.ApiResponse<BaseListModel<AiProductModel>>>

    /**
     * A Retrofit Call sends nothing until the caller runs execute or enqueue on it, and a Call can
     * run only once, so a retry needs clone.
     */
    @GET("ai/finishAISingerTask")
    fun finishAISingerTask(): Call<com.galnelio.createmusic.network.bean.ApiResponse<Any>>

    @GET("ai/getLanguageList")
    suspend fun getLanguageList(): ApiResponse<AiLanguageListModel?>

    @GET("ai/getLyricSectionHintList")
    suspend fun getLyricSectionHintList(): ApiResponse<BaseListModel<String>?>

    @GET("ai/getLyricRewriteTemplateList")
    suspend fun getLyricRewriteTemplateList(): ApiResponse<BaseListModel<LyricRewriteTemplateModel>?>

    /**
     * Each FormUrlEncoded POST sends its Field values as name=value pairs in the request body.
     */
    @FormUrlEncoded
    @POST("ai/translateLyric")
    suspend fun translateLyric(
        @Field("lyric") lyric: String,
        @Field("language") language: String,
        @Field("title") title: String
    ): ApiResponse<TranslatedLyricModel?>

    /**
     * Retrofit leaves null Field values out of the body, so a null templateId sends only lyric and
     * prompt.
     */
    @FormUrlEncoded
    @POST("ai/rewriteLyricByTemplate")
    suspend fun rewriteLyricByTemplate(
        @Field("lyric") lyric: String,
        @Field("templateId") templateId: String?,
        @Field("prompt") prompt: String
    ): ApiResponse<LyricRewriteResultModel?>

    @FormUrlEncoded
    @POST("ai/createLyricByHotNewsId")
    suspend fun createLyricByHotNewsId(@Field("hotNewsId") hotNewsId: String): ApiResponse<HotTopicLyricModel?>

    @GET("ai/getPublishIncomeNoticeList")
    suspend fun getPublishIncomeNoticeList(): ApiResponse<BaseListModel<String>?>

    @FormUrlEncoded
    @POST("ai/createLyricByHotJokeId")
    suspend fun createLyricByHotJokeId(@Field("hotJokeId") hotJokeId: String): ApiResponse<HotTopicLyricModel?>

    /**
     * The greeting and lyric-from-present calls share the presentsId and receiver fields, and the
     * lyric call adds a message.
     */
    @FormUrlEncoded
    @POST("ai/generateGreetingByPresentsId")
    suspend fun generateGreetingByPresentsId(
        @Field("presentsId") presentsId: String,
        @Field("receiver") receiver: String
    ): ApiResponse<GreetingResultModel?>

    @FormUrlEncoded
    @POST("ai/createLyricByPresentsId")
    suspend fun createLyricByPresentsId(
        @Field("presentsId") presentsId: String,
        @Field("receiver") receiver: String,
        @Field("message") message: String
    ): ApiResponse<HotTopicLyricModel?>

    /**
     * Retrofit turns barCount into its decimal string when it builds the form body. Unlike the
     * suspend calls, this result comes back as LiveData.
     */
    @FormUrlEncoded
    @POST("AISong/generateMelody")
    fun generateMelody(
        @Field("chords") chords: String,
        @Field("barCount") barCount: Int,
        @Field("beats") beats: String,
        @Field("key") key: String,
        @Field("minNote") minNote: String,
        @Field("maxNote") maxNote: String
    ): LiveData<com.galnelio.createmusic.network.bean.ApiResponse<GenerateMelodyModel?>?>
}
