/*
 * Immutable record of a created work; every field defaults to empty or zero.
 */
package com.galnelio.createmusic.aiflaws.model

data class AiFlawsCreatedWork(
    val id: String = "",
    val title: String = "",
    val lyric: String = "",
    val audio: String = "",
    val duration: Int = 0,
    val data: String = "",
)
