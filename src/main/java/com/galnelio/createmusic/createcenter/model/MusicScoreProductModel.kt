package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

/**
 * Prices are integers, so any fractional currency unit must be encoded by the server.
 */
class MusicScoreProductModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val price: Int,
    val originalPrice: Int,
    val discountPrice: Int,
    val type: Int,
    val createTime: String,
    val info1: String,
    val info2: String
) : Serializable {
    /** The product id and title under the names the music score screen reads. */
    val productId: String get() = id
    val productTitle: String get() = title
}
