/*
 * Inflates the attachment layout as the only child of this vertical LinearLayout and keeps a
 * binding to it. After construction, callers reach the layout's views through attachmentBinding.
 */
package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailAttachmentBinding

/**
 * A view that hosts the order detail attachment layout and exposes its binding.
 * Automatically sets orientation to vertical.
 */
class OrderDetailAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val attachmentBinding: ViewOrderDetailAttachmentBinding

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so inflate returns the layout's own root rather than this view.
        // addView then attaches it, and bind needs that root.
        val rootView = inflater.inflate(R.layout.view_order_detail_attachment, this, false)
        addView(rootView)
        
        attachmentBinding = ViewOrderDetailAttachmentBinding.bind(rootView)
        
        orientation = VERTICAL
    }
    companion object { const val attachmentDefault = 0 }
}
