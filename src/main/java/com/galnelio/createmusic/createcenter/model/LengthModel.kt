package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One accompaniment length choice; value is the length sent to createAccompanyTask.
 * isSelect is UI state, not bound to a JSON key.
 */
class LengthModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: Int,
    var isSelect: Boolean
) : Serializable
