package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailInfoBinding

/**
 * A view that hosts the order detail info layout and exposes its binding.
 * Automatically sets orientation to vertical.
 */
class OrderDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Assigned once in init, so it is non-null from construction onward.
     */
    val orderDetailInfoBinding: ViewOrderDetailInfoBinding

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.view_order_detail_info, this, false)
        addView(rootView)
        
        orderDetailInfoBinding = ViewOrderDetailInfoBinding.bind(rootView)
        
        orientation = VERTICAL
    }
}
