/*
 * Product record with prices, titles, order type and nested detail; all fields defaulted,
 * Java-Serializable.
 */
package com.galnelio.createmusic.aiflaws.model

import java.io.Serializable

data class AiFlawsProduct(
    val id: String = "",
    val price: Int = 0,
    val originalPrice: Int = 0,
    val title: String = "",
    val subTitle: String = "",
    val orderType: Int = 0,
    val detail: AiFlawsProductDetail = AiFlawsProductDetail(),
) : Serializable
