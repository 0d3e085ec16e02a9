/*
 * Gift reward that Gson reads from the capitalised Gift, Num and AwardList keys. When there is no
 * award list, awardList is null.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.gift.model.GiftModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GiftAward(
    @SerializedName("Gift")
    val gift: GiftModel,
    @SerializedName("Num")
    val num: Int,
    @SerializedName("AwardList")
    val awardList: List<GiftModel>? = null
) : Serializable
