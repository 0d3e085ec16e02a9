package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailCustomSunoResultBinding

/**
 * A view that hosts the order detail custom Suno result layout and exposes its binding.
 * Automatically sets orientation to vertical.
 */
class OrderDetailCustomSunoResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val customSunoResultBinding: ViewOrderDetailCustomSunoResultBinding

    init {
        val inflater = LayoutInflater.from(context)
        // This inflate-then-add order is shared with the sibling order detail views. The binding
        // is only valid once the root exists.
        val rootView = inflater.inflate(R.layout.view_order_detail_custom_suno_result, this, false)
        addView(rootView)
        
        customSunoResultBinding = ViewOrderDetailCustomSunoResultBinding.bind(rootView)
        
        // Any orientation from attrs is replaced here.
        orientation = VERTICAL
    }
    companion object { const val customSunoResultDefault = 0 }
}
