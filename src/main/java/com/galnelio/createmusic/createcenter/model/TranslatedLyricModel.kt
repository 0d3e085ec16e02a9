/*
 * Translated title and lyric pair; both default to empty strings when omitted.
 */
package com.galnelio.createmusic.createcenter.model

data class TranslatedLyricModel(
    val title:String = "",
    val lyric:String = "",
)
