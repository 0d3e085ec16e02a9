/*
 * Serializable description of a purchasable custom-music product with its text, price and
 * discount.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class DiyMusicProductModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String,
    // 所需价格
    val price: Int,
    val discount: Int
) : Serializable {
    /**
     * Selection state sits outside the constructor, so it starts false and can change after
     * creation.
     */
    var isSelect = false
}
