/*
 * Describes one language option by id and title, with a flag for whether it supports
 * pronunciation.
 */
package com.galnelio.createmusic.createcenter.model

data class AiLanguageModel(
    val id: String = "",
    val title: String = "",
    val supportPronunciation: Boolean = false,
)
