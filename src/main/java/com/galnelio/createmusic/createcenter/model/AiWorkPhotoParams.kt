/*
 * Data class with a photo URL, a description and two integer flags, all defaulting to empty or
 * zero.
 */
package com.galnelio.createmusic.createcenter.model

data class AiWorkPhotoParams(
    val photoUrl: String = "",
    val description: String = "",

    val instrumental: Int = 0,
    val gender: Int = 0,
)
