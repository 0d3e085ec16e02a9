/*
 * Groups five PurchaseOrderStatus values; none has a default, so all five must be supplied.
 */
package com.galnelio.createmusic.createcenter.model

data class AiWorkPurchaseStatus(
    val publish: PurchaseOrderStatus,
    val license: PurchaseOrderStatus,
    val copyright: PurchaseOrderStatus,
    val accompany: PurchaseOrderStatus,
    val musicScore: PurchaseOrderStatus
)
