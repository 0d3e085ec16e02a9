/*
 * Holds a mood option's id, title and value from JSON, plus mutable isSelect and isAvailable flags
 * kept on the object.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MoodModel(
    @SerializedName("id") val id: String,
    @SerializedName("title")
    val title: String, @SerializedName("value") val value: String,
    var isSelect: Boolean, var isAvailable: Boolean
) : Serializable {
}
