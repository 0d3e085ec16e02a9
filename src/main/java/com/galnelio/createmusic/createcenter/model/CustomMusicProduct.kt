/*
 * Describes a purchasable custom music product, keeping prices as exact BigDecimal amounts instead
 * of floating point.
 */
package com.galnelio.createmusic.createcenter.model

import java.math.BigDecimal

data class CustomMusicProduct(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val originPrice: BigDecimal? = null,
    val orderType: Int = 0,
    val detail: CustomMusicDetail? = null,
    val description: String = "",
    val cases: CustomMusicCasePage = CustomMusicCasePage()
)
