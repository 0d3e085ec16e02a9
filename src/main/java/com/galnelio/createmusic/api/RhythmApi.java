/*
 * Retrofit endpoints that fetch one rhythm by id, search rhythms by bar count, time signature,
 * bpm, lyric and sentence count, and upload a new rhythm pattern; every call returns LiveData.
 */
package com.galnelio.createmusic.api;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.basemodel.song.RhythmListModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.model.UploadRhythmModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RhythmApi {

    @GET("rhythm/getRhythm")
    LiveData<ApiResponse<RhythmModel>> getRhythm(@Query("id") String id);

    /**
     * isBeginner is an int flag, and every int parameter is always sent; only timeSignature and
     * lyricId can be omitted, by passing null.
     */
    @GET("rhythm/getRhythmList")
    LiveData<ApiResponse<RhythmListModel>> getRhythmList(@Query("barCount") int barCount,
                                                         @Query("timeSignature") String timeSignature,
                                                         @Query("bpm") int bpm,
                                                         @Query("lyricId") String lyricId,
                                                         @Query("sentencesCount") int sentencesCount,
                                                         @Query("isBeginner") int isBeginner);

    /**
     * Form-encoded POST: beats and repeats go out as strings the caller has already built, so
     * their format is set outside this interface.
     */
    @FormUrlEncoded
    @POST("rhythm/uploadRhythm")
    LiveData<ApiResponse<UploadRhythmModel>> uploadRhythm(
            @Field("timeSignature") String timeSignature,
            @Field("beats") String beats,
            @Field("repeats") String repeats,
            @Field("barCount") int barCount,
            @Field("bpm") int bpm,
            @Field("noteCount") int noteCount,
            @Field("sentencesCount") int sentencesCount);
}
