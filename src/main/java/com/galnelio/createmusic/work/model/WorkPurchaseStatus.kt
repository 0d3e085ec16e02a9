package com.galnelio.createmusic.work.model

/**
 * Purchase state of a work's services (work/getWorkPurchaseStatus); isContentLocked hides the
 * content of a work still being generated or not yet paid for.
 */
data class WorkPurchaseStatus(
    val publish: WorkPurchaseOrderStatus = WorkPurchaseOrderStatus(),
    val license: WorkPurchaseOrderStatus = WorkPurchaseOrderStatus(),
    val copyright: WorkPurchaseOrderStatus = WorkPurchaseOrderStatus(),
    val accompany: WorkPurchaseOrderStatus = WorkPurchaseOrderStatus(),
    val musicScore: WorkPurchaseOrderStatus = WorkPurchaseOrderStatus(),
    val isContentLocked: Boolean = false
)
