/*
 * Order record that pairs a promotion product with its creation time.
 */
package com.galnelio.createmusic.personal.model

import java.io.Serializable

/**
 * Nothing here checks that productId matches product.id.
 */
class PromoteOrderInfo(val productId: String,
                       val product: PromoteModel,
                       val createTime: String): Serializable
