/*
 * Holds an award payload that Gson fills from capitalised JSON keys, pairing combo and free coin
 * counts with optional gift awards and a coin award.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AwardModel(
    @SerializedName("Title") val title: String,
    @SerializedName("Detail") val detail: String,
    @SerializedName("ComboNum") val comboNum: Int,
    @SerializedName("FreeCoinNum") val freeCoinNum: Int,
    @SerializedName("GiftAwardList") val giftAwardList: MutableList<GiftAward>? = null,
    @SerializedName("CoinAward") val coinAward: CoinAward,
) : Serializable
