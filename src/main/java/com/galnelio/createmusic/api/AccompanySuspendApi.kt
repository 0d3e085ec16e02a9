/*
 * Retrofit coroutine endpoint that fetches one accompaniment by its id and returns it inside the
 * newer ApiResponse envelope.
 */
package com.galnelio.createmusic.api

import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AccompanySuspendApi {

    @GET("accompany/getAccompany")
    suspend fun getAccompanySuspend(
        @Query("accompanyId") accompanyId: String
    ): ApiResponse<AccompanyModel>
}
