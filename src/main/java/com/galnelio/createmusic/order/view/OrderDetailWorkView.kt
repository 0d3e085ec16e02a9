/*
 * A vertical LinearLayout that inflates view_order_detail_work as its only child and exposes the
 * generated binding, so callers fill its views through binding; it holds no data or callbacks of
 * its own.
 */
package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailWorkBinding

class OrderDetailWorkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: ViewOrderDetailWorkBinding

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.view_order_detail_work, this, false)
        addView(rootView)

        // bind uses the same root that was just added, so binding points at the views actually on
        // screen.
        binding = ViewOrderDetailWorkBinding.bind(rootView)

        initView()
    }

    private fun initView() {
        orientation = VERTICAL
    }

}
