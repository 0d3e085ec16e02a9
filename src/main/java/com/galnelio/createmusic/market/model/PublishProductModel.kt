/*
 * A Serializable product with several price fields, a pass rate, content lines and a selection
 * flag.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class PublishProductModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val price: Int,
    val originalPrice: Int,
    val discountPrice: Int,
    val passRate: Int,
    val contents: List<String>
) : Serializable {

    /**
     * Declared outside the constructor, so every instance starts unselected and is set after
     * construction.
     */
    var isSelect: Boolean = false
}
