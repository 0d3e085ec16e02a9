/*
 * A dialog cancel callback that only reports the product name and a fixed label to the side view's
 * onProductDialogClickListener.
 */
package com.galnelio.createmusic.createcenter.view

import com.galnelio.createmusic.weight.CTMAlert

internal class OpenProductCancelListener(
    private val view: AiMusicDetailSideActionsView,
    private val productName: String
) : CTMAlert.OnClickCancelListener {
    override fun onCancel() {
        view.onProductDialogClickListener?.invoke(productName, "取消")
    }
}
