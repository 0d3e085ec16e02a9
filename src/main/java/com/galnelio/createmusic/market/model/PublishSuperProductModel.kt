/*
 * Serializable product with list, original and discount prices, a pass rate and its detail line
 * items.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class PublishSuperProductModel(
    val id : String,
    val title: String,
    val subTitle: String,
    val price: Int,
    val originalPrice: Int,
    val discountPrice: Int,
    val passRate: Int,
    val details : List<PublishProductDetailModel>) : Serializable {

        /**
         * Selection sits outside the constructor, so every new instance starts unselected.
         */
        var isSelect = false
}
