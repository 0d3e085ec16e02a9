package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One accompaniment tempo choice; value is the tempo sent to createAccompanyTask.
 * isSelect is UI state, not bound to a JSON key.
 */
class SpeedModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: String,
    var isSelect: Boolean
) : Serializable
