/*
 * Holds one ticket entry that Gson fills from JSON keys of the same names; being Serializable, it
 * can be passed whole.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AITicketItemModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("expireTime")
    val expireTime: String,
    @SerializedName("remainderNum")
    val remainderNum: Int) : Serializable
