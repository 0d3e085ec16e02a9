/*
 * Serializable row of an order list. Every field is nullable and defaulted to null, so partial
 * data still builds an instance. All of its text methods hand the raw fields to
 * OrderTextFormatter, which keeps the formatting rules in one place.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable

data class OrderListItemModel(
    val id: String? = null,
    val encodeId: String? = null,
    val productId: String? = null,
    val productTitle: String? = null,
    val productSubTitle: String? = null,
    val userId: String? = null,
    val cover: String? = null,
    val objectTitle: String? = null,
    val objectId: String? = null,
    val objectType: String? = null,
    val type: Int? = null,
    val cost2: Float? = null,
    val currency: Int? = null,
    val showStatus: Int? = null,
    val createTime: String? = null,
) : Serializable {
    /**
     * Reads showStatus, not type, as the status source.
     */
    fun statusText(): String = OrderTextFormatter.statusText(showStatus)

    /**
     * Passes the raw cost2 and currency code through unchanged, so any rounding and symbols come
     * from OrderTextFormatter.
     */
    fun priceText(): String = OrderTextFormatter.priceText(cost2, currency)

    /**
     * Uses the raw objectType string, which may be null.
     */
    fun objectTypeText(): String = OrderTextFormatter.objectTypeText(objectType)
}
