package com.galnelio.createmusic.work.model

/**
 * Purchase state of one paid service of a work (licence, accompaniment, publish, copyright).
 */
data class WorkPurchaseOrderStatus(
    val hasPurchased: Boolean = false,
    val orderId: String = "",
    val orderType: Int = 0,
    val createTime: Long = 0,
    val duration: Int = 0,
    val isCompleted: Boolean = false
)
