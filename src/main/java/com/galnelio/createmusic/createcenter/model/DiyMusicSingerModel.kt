/*
 * Serializable singer option with its name, cover, voice and gender. The mutable isSelect flag
 * holds whether it is currently chosen.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class DiyMusicSingerModel(
    val id: String,
    val name: String,
    val description: String,
    val cover: String,
    val voice: String,
    val gender: Int
) : Serializable {
    var isSelect: Boolean = false
}
