/*
 * Tag entry with a name and audio; every field defaults, allowing no-argument construction.
 */
package com.galnelio.createmusic.createcenter.model

data class SunoCustomTag(
    val id: String = "",
    val name: String = "",
    val audio: String = ""
)
