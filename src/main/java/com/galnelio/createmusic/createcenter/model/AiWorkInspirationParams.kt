/*
 * Holds prompt text plus instrumental and gender integer codes, which default to 0.
 */
package com.galnelio.createmusic.createcenter.model

data class AiWorkInspirationParams(
    val prompt: String = "",
    val instrumental: Int = 0,
    val gender: Int = 0
)
