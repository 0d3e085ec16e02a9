package com.galnelio.createmusic.createcenter.model

/**
 * One theme hint from suno/getSunoWorkThemeHintList; text fills the theme or description box, id marks
 * which hint was taken.
 */
data class ThemeHintModel(
    val id: String = "",
    val text: String = ""
)
