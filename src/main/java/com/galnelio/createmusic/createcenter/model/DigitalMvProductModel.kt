/*
 * Describes a digital MV product: texts, price, discount, type code, description colors and
 * showcase URL, with selection state.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class DigitalMvProductModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String,
    val price: Int,
    val discount: Int,
    val type: Int, //商品类型
    val descriptionTextColor: List<DescriptionTextColor>?,
    val showCaseUrl: String? = ""
) : Serializable {

    /**
     * Body property, so the constructor never sets it; it starts false.
     */
    var isSelect = false

    companion object {
        const val TYPE_DIGITAL = 0
        const val TYPE_NORMAL = 1
        const val TYPE_MAJOR = 2
    }
}
