package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.home.model.AccompanyGenreModel

import java.io.Serializable

/**
 * 本地伴奏
 */
class LocalAccompanyProject(
    val url: String,
    val cover: String,
    val bpm: Int,
    val key: String,
    val timeSignature: String,
    val accompanyGenre: AccompanyGenreModel,
    val duration: Float
) : Serializable
