/*
 * Handles clicks on the publish dialog's controls: action 0 dismisses the fragment, and any other
 * action opens an action sheet with two payment options. Both branches return early while the view
 * model's loading value is true, so the dialog can't be closed or submitted again mid-request. A
 * choice in the sheet is handed to DelegatingClickListener with code 18.
 */
package com.galnelio.createmusic.order.dialog

import android.view.View
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.weight.CTMActionSheet

class OrderPublishMoreClickListener(
    val fragment: OrderPublishMoreDialogFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // A null loading value counts as not loading.
                if (fragment.viewModel.loading.value == true) {
                    return
                }
                fragment.dismiss()
            }

            else -> {
                if (fragment.viewModel.loading.value == true) {
                    return
                }
                // Let the user pick a payment method
                val itemModels = listOf(
                    CTMActionSheet.ItemModel(
                        "微信支付",
                        0
                    ),  CTMActionSheet.ItemModel(
                        "支付宝支付",
                        0
                    )
                )
                val builder = CTMActionSheet.Builder(fragment.requireActivity())
                builder.setItems(itemModels)
                builder.listener = DelegatingClickListener(fragment, 18)
                builder.showSheet()
            }
        }
    }
}
