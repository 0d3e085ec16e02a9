/*
 * Forwards a hot-song rewrite request to the API service from ApiUtil.getSunoApi. The tags value
 * is passed twice in consecutive positions. Three fixed empty strings fill the slots between
 * coverAudioId and pronunciationLyric, and the remaining values pass through in order.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.ApiUtil

suspend fun createHotSongRewriteTaskResult(
    lyric: String,
    tags: String?,
    title: String,
    model: String,
    singerId: String?,
    gender: String?,
    coverAudioId: String?,
    pronunciationLyric: String,
    audioWeight: Float,
    styleWeight: Float,
    weirdnessConstraint: Float,
    selectedTemplateId: String?
) = ApiUtil.getSunoApi()
    .createHotSongRewriteTask(
        lyric,
        tags,
        tags,
        title,
        model,
        singerId,
        gender,
        coverAudioId,
        "",
        "",
        "",
        pronunciationLyric,
        audioWeight,
        styleWeight,
        weirdnessConstraint,
        selectedTemplateId
    )
