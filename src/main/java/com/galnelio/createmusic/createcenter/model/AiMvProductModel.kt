/*
 * Holds a purchasable MV product: its price, original price and unit length in minutes.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class AiMvProductModel(
    val id: String, // 产品Id
    val price: Int,// 价格
    val originalPrice: Int,// 原价
    val unitTime: Int//单位时间，单位（分钟）
) : Serializable {
}
