package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailCustomSunoMsgBinding

/**
 * A view that hosts the order detail custom Suno message layout and exposes its binding.
 * Automatically sets orientation to vertical.
 */
class OrderDetailCustomSunoMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val customSunoMsgBinding: ViewOrderDetailCustomSunoMsgBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The inflater takes this view's context, so the layout picks up the caller's theme.
        val rootView = inflater.inflate(R.layout.view_order_detail_custom_suno_msg, this, false)
        addView(rootView)
        
        customSunoMsgBinding = ViewOrderDetailCustomSunoMsgBinding.bind(rootView)
        
        // Forced vertical even when attrs specify otherwise.
        orientation = VERTICAL
    }
}
