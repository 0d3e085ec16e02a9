package com.galnelio.createmusic.createcenter.model

import java.math.BigDecimal

//乐谱商品
data class CustomMusicScoreProduct(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val originPrice: BigDecimal? = null,
    val orderType: Int = 0,
    val detail: CustomMusicScoreDetail? = null
)
