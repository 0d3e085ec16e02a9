/*
 * Holds the text fields and optional singer, cover, template and weight settings; every property
 * defaults to empty, zero or null, so callers pass only what they set.
 */
package com.galnelio.createmusic.createcenter.model

data class AiWorkLyricParams(
    val title: String = "",
    val lyricTxt: String = "",
    val showTags: String = "",
    val pronunciationLyric: String = "",

    val gender: Int = 0,
    val singer: AiWorkInputSinger? = null,
    val cover: AiWorkInputCover? = null,
    val audioWeight: Double = 0.0,
    val styleWeight: Double = 0.0,
    val weirdnessConstraint: Double = 0.0,
    val template: SunoTemplate? = null,
)
