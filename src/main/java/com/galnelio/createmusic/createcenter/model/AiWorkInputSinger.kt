/*
 * Holds one singer entry's id, title, head photo and url, all with empty-string constructor
 * defaults.
 */
package com.galnelio.createmusic.createcenter.model

data class AiWorkInputSinger(
    val id: String = "",
    val title: String = "",
    val headPhoto: String = "",
    val url: String = ""
)
