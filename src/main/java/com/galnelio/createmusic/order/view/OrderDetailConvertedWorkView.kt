package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailConvertedWorkBinding

/**
 * A view that hosts the order detail converted work layout and exposes its binding.
 * Automatically sets orientation to vertical.
 */
class OrderDetailConvertedWorkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val convertedWorkBinding: ViewOrderDetailConvertedWorkBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The root is added once per instance, so the binding always refers to this view's own
        // child.
        val rootView = inflater.inflate(R.layout.view_order_detail_converted_work, this, false)
        addView(rootView)
        
        convertedWorkBinding = ViewOrderDetailConvertedWorkBinding.bind(rootView)
        
        // Vertical is forced here whatever the XML says.
        orientation = VERTICAL
    }
    companion object { const val convertedWorkDefault = 0 }
}
