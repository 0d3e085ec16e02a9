/*
 * Retrofit endpoints used while creating a song: lyric hints, the creation-centre feed,
 * accompaniment and instrument lookups, and the AI lyric and voice generators. Every method
 * returns LiveData of ApiResponse. The two AI calls are form-encoded POSTs, and the rest are GET
 * queries.
 */
package com.galnelio.createmusic.song;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.model.GenerateVoiceModel;
import com.galnelio.createmusic.home.model.CreateCenterModel;
import com.galnelio.createmusic.home.model.HintLyricModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.InstrumentModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CreateMusicApi {

    @GET("lyric/getRhymeWords")
    LiveData<ApiResponse<BaseListModel<HintLyricModel>>> getRhymeLyricList(@Query("pageNum") int pageNum, @Query("rhymeIndex") int rhymeIndex);

    @GET("lyric/getNoticeWords")
    LiveData<ApiResponse<BaseListModel<HintLyricModel>>> getHintLyricList(@Query("pageNum") int pageNum, @Query("themeStr") String themeStr);

    @GET("creating/getHomeList")
    LiveData<ApiResponse<BaseListModel<CreateCenterModel>>> getCreateCenterList(@Query("pageNum") int pageNum, @Query("topicId") String topicId);

    /**
     * Same path as AccompanyApi.getAccompanyList, but this method sends only pageNum and lyricId
     * and leaves the genre and flag parameters out of the query.
     */
    @GET("accompany/getAccompanyList")
    LiveData<ApiResponse<BaseListModel<AccompanyModel>>> getAccompanyList(@Query("pageNum") int pageNum, @Query("lyricId") String lyricId);

    @GET("instrument/getInstrumentList")
    LiveData<ApiResponse<BaseListModel<InstrumentModel>>> getInstrumentList();

    /**
     * Hits song/getAccompany rather than an accompany/ path, and takes no parameters.
     */
    @GET("song/getAccompany")
    LiveData<ApiResponse<AccompanyModel>> getAccompany();

    /**
     * Posts a single prefix field and gets back pages of HintLyricModel, the same type the rhyme
     * and hint lists above return.
     */
    @FormUrlEncoded
    @POST("AILyric/generateLyric")
    LiveData<ApiResponse<BaseListModel<HintLyricModel>>> generateLyric(@Field("prefix") String prefix);

    /**
     * Sends the sung sentence with its word beats, notes and note beats as strings, plus timing
     * numbers. The floats go out in their string form, so a framePerSecond of 100f is sent as
     * "100.0".
     */
    @FormUrlEncoded
    @POST("AISinger/generateVoice")
    LiveData<ApiResponse<GenerateVoiceModel>> generateVoice(@Field("sentence") String sentence,
                                                            @Field("wordBeats") String wordBeats,
                                                            @Field("notes") String notes,
                                                            @Field("noteBeats") String noteBeats,
                                                            @Field("bpm") int bpm,
                                                            @Field("accompanyStart") float accompanyStart,
                                                            @Field("minTime") float minTime,
                                                            @Field("framePerSecond") float framePerSecond,
                                                            @Field("singerId") String singerId
    );
}
