/*
 * Carries one order product's fields; each is nullable, defaults to null, and the class is
 * Java-serializable.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable

data class OrderProductModel(
    val id: String? = null,
    val title: String? = null,
    val subTitle: String? = null,//副标题
    val type: Int? = null,
    val consumeOrderType: Int? = null,
    val currency: Int? = null,
) : Serializable
