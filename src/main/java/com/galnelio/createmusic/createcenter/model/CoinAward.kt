/*
 * Wraps the coin count that Gson reads from the Num key.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CoinAward(
    @SerializedName("Num") val num: Int,
) : Serializable
