/*
 * Pairs a list of CustomMusicCase with a hasMore flag, defaulting to an empty list and false.
 */
package com.galnelio.createmusic.createcenter.model

data class CustomMusicCasePage(
    val list: List<CustomMusicCase> = emptyList(),
    val hasMore: Boolean = false
)
