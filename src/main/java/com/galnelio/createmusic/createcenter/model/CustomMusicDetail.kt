/*
 * Immutable detail value; services defaults to null rather than an empty list, so callers must
 * handle null, while the other fields default to empty strings.
 */
package com.galnelio.createmusic.createcenter.model

data class CustomMusicDetail(
    val serviceType: String = "",
    val edition: String = "",
    val scenario: String = "",
    val services: List<String>? = null,
    val service: String = "",
    val notice: String = "",
    val deliveryTime: String = ""
)
