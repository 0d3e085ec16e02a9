/*
 * Holds a phrase's id and text alongside its root and task ids.
 */
package com.galnelio.createmusic.createcenter.model

data class SunoSingerVoicePhraseModel(
    val phraseId: String,
    val phraseText: String,
    val rootTaskId: String,
    val taskId: String,
)
