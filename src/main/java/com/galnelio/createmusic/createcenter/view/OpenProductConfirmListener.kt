/*
 * A dialog confirm callback that reports the product name and a fixed label to
 * onProductDialogClickListener. It then opens the order detail screen for the stored order.
 */
package com.galnelio.createmusic.createcenter.view

import com.galnelio.createmusic.createcenter.model.PurchaseOrderStatus
import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.weight.CTMAlert

internal class OpenProductConfirmListener(
    private val view: AiMusicDetailSideActionsView,
    private val productName: String,
    private val purchaseOrderStatus: PurchaseOrderStatus
) : CTMAlert.OnClickConfirmListener {
    override fun onConfirm() {
        view.onProductDialogClickListener?.invoke(productName, "查看订单")
        val orderId = purchaseOrderStatus.orderId
        // A blank order id still gets reported, but no screen is opened.
        if (orderId.isNotBlank()) {
            OrderDetailActivity.start(view.context, orderId)
        }
    }
}
