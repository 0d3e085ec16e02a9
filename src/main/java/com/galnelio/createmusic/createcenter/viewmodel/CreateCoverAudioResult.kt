/*
 * Forwards cover-audio creation to the API service from ApiUtil.getSunoApi, adding a fixed 4 after
 * the waveform JSON.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.ApiUtil

suspend fun createCoverAudioResult(
    title: String,
    audioServerPath: String,
    waveDataJson: String,
    duration: String?
) = ApiUtil.getSunoApi()
    .createCoverAudio(
        title,
        audioServerPath,
        waveDataJson,
        4,
        duration
    )
