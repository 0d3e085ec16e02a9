/*
 * Immutable value for one music case; every field has a default of an empty string or zero, so a
 * no-argument instance is valid.
 */
package com.galnelio.createmusic.createcenter.model

data class CustomMusicCase(
    val id: String = "",
    val serviceType: String = "",
    val edition: String = "",
    val editionName: String = "",
    val title: String = "",
    val cover: String = "",
    val audio: String = "",
    val genre: String = "",
    val duration: Int = 0
)
