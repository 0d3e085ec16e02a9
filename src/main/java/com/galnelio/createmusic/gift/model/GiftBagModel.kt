/*
 * Holds one gift-bag entry mapped from JSON by Gson: a gift, how many are held, and two expiry
 * times kept as raw strings.
 */
package com.galnelio.createmusic.gift.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * num is the only var, so the held count can be updated on the same object after parsing.
 */
class GiftBagModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("gift")
    val gift: GiftModel,
    @SerializedName("num")
    var num: Int,
    @SerializedName("expireTime")
    val expireTime: String,
    @SerializedName("showExpireTime")
    val showExpireTime: String
): Serializable
