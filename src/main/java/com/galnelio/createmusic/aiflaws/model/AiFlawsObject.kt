/*
 * Serializable description of a playable object with cover, audio URL and lyrics, whose
 * millisecond length is derived from duration.
 */
package com.galnelio.createmusic.aiflaws.model

import java.io.Serializable

data class AiFlawsObject(
    val id: String,
    val objectType: String,
    val cover: String,
    val title: String,
    val isAI: Boolean,
    val duration: Int,
    val audioUrl: String,
    val lyric: String,
    val lyricData: String?,
    val durationMs: Long = duration * 1000L,
) : Serializable
