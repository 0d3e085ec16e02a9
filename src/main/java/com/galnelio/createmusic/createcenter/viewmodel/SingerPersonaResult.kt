/*
 * Fetches one singer's persona status by id from the API service.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.ApiUtil

suspend fun singerPersonaResult(
    singerId: String
) = ApiUtil.getSunoApi()
    .getSingerPersonaStatus(singerId)
