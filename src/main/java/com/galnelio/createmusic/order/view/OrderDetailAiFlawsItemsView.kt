package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailAiFlawsItemsBinding

/**
 * A view that hosts the order detail AI flaws items layout and exposes its binding.
 * Automatically sets orientation to vertical.
 */
class OrderDetailAiFlawsItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val aiFlawsItemsBinding: ViewOrderDetailAiFlawsItemsBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false, so the returned view is the layout's own root, which
        // bind() needs. It is added by hand just below.
        val rootView = inflater.inflate(R.layout.view_order_detail_ai_flaws_items, this, false)
        addView(rootView)
        
        aiFlawsItemsBinding = ViewOrderDetailAiFlawsItemsBinding.bind(rootView)
        
        // Set after inflation. The single child is unaffected, and later children stack
        // vertically.
        orientation = VERTICAL
    }
}
