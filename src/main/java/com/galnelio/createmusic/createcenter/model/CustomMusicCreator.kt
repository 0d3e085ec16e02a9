/*
 * Immutable creator value; the strings default to empty and gender defaults to zero.
 */
package com.galnelio.createmusic.createcenter.model

data class CustomMusicCreator(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val cover: String = "",
    val voice: String = "",
    val gender: Int = 0
)
