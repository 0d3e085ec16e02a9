/*
 * Groups the selectable genre, length, mood and tempo options, each list holding its own model
 * type, as read from JSON.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key tempos fills the speeds property.
 */
class AiAccompanyItemsModel(
    @SerializedName("genres")
    val genres: List<GenreModel>,

    @SerializedName("lengths")
    val lengths: List<LengthModel>,

    @SerializedName("moods")
    val moods: List<MoodModel>,

    @SerializedName("tempos")
    val speeds: List<SpeedModel>) : Serializable
