/*
 * Holds a price as a whole integer, with its description text.
 */
package com.galnelio.createmusic.market.model

data class PublishOrderV2PriceModel(
    val price: Int = 0,
    val desc: String = "",
)
