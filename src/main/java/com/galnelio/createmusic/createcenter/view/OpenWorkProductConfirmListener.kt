/*
 * A dialog confirm callback for work purchases that opens the order detail screen for the stored
 * order id. It does not call onProductDialogClickListener, and it does nothing when the id is
 * blank.
 */
package com.galnelio.createmusic.createcenter.view

import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.model.WorkPurchaseOrderStatus

internal class OpenWorkProductConfirmListener(
    private val workPurchaseOrderStatus: WorkPurchaseOrderStatus,
    private val view: AiMusicDetailSideActionsView
) : CTMAlert.OnClickConfirmListener {
    override fun onConfirm() {
        val orderId = workPurchaseOrderStatus.orderId
        if (orderId.isNotBlank()){
            OrderDetailActivity.start(view.context, orderId)
        }
    }
}
