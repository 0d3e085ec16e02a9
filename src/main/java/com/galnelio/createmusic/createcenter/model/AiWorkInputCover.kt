/*
 * Holds one cover entry's id, title, duration and url, each with an empty or zero constructor
 * default.
 */
package com.galnelio.createmusic.createcenter.model

data class AiWorkInputCover(
    val id: String = "",
    val title: String = "",
    val duration: Int = 0,
    val url: String = ""
)
