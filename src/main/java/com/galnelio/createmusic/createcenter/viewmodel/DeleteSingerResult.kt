/*
 * Requests deletion of a singer by id through SunoApi and returns the raw ApiResponse, leaving
 * error codes and exceptions to the caller.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

internal suspend fun deleteSingerResult(id: String): ApiResponse<ServerSunoSingerModel> {
    return RetrofitHelper.createService(SunoApi::class.java)
        .deleteSinger(id)
}
