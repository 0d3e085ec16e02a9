/*
 * Serializable line item of a product, holding a price and a purchased flag.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class PublishProductDetailModel(val title: String, val price: Int, val purchased: Boolean) : Serializable {
}
