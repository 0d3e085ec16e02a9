/*
 * Genre option that Gson reads from the id, title and value keys. The isSelect and isAvailable
 * flags are vars, so they can change after parsing.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GenreModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: String,
    var isSelect: Boolean,
    var isAvailable : Boolean // 是否有效
) : Serializable
