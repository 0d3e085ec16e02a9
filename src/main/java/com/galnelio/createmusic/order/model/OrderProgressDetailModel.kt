/*
 * A serializable record of one order progress entry: id, creation time and message, all nullable.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable

data class OrderProgressDetailModel(
    val id: String? = null,
    val createTime: String? = null,
    val msg: String? = null,
) : Serializable
