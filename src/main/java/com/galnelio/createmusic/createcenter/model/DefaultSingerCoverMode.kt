package com.galnelio.createmusic.createcenter.model

/**
 * Default singer cover from suno/getDefaultSingerCover; path is the image URL.
 */
data class DefaultSingerCoverMode(
    val path: String = ""
)
