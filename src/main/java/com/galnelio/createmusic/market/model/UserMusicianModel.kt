/*
 * Serializable plain class with five required fields; equality is by reference, not by field
 * values.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class UserMusicianModel(
    val id: String,
    val nickName: String,
    val headPhoto: String,
    val homePage: String,
    val type: Int
) : Serializable
