/*
 * Holds text details of a score service offering; text fields default to empty, and services may
 * be null.
 */
package com.galnelio.createmusic.createcenter.model

data class CustomMusicScoreDetail(
    val serviceType: String = "",
    val edition: String = "",
    val scenario: String = "",
    val services: List<String>? = null,
    val notice: String = "",
    val exampleThumbnail: String = "",
    val example: String = ""
)
