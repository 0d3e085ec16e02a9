package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailDigitalMvBinding

/**
 * A view that hosts the order detail digital MV layout and exposes its binding.
 * Automatically sets orientation to vertical.
 */
class OrderDetailDigitalMvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val digitalMvBinding: ViewOrderDetailDigitalMvBinding

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the real layout root comes back for bind() and is then added
        // as the only child.
        val rootView = inflater.inflate(R.layout.view_order_detail_digital_mv, this, false)
        addView(rootView)
        
        digitalMvBinding = ViewOrderDetailDigitalMvBinding.bind(rootView)
        
        orientation = VERTICAL
    }
}
