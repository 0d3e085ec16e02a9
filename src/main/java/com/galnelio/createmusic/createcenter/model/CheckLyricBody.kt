/*
 * Request body carrying lyric text and an integer model selector.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

data class CheckLyricBody (val lyric: String, val model: Int) : Serializable
