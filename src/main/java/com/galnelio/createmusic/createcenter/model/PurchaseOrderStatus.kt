package com.galnelio.createmusic.createcenter.model

/**
 * 购买订单状态
 */
data class PurchaseOrderStatus(
    val hasPurchased: Boolean,
    val orderId: String,
    val orderType: Int = 0,
    val createTime: Long = 0,
    val duration: Int = 0,
    val isCompleted: Boolean = false
)
