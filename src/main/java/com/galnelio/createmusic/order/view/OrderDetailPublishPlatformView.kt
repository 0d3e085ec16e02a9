/*
 * A vertical LinearLayout that inflates its own layout as one child and forwards taps on tvMore to
 * onPublishMoreClick, which callers assign after construction; while the callback is null a tap
 * does nothing.
 */
package com.galnelio.createmusic.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderDetailPublishPlatformBinding

class OrderDetailPublishPlatformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 对外暴露查看更多点击事件
    var onPublishMoreClick: (() -> Any?)? = null

    val binding: ViewOrderDetailPublishPlatformBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false and then calling addView keeps the returned view as
        // the layout root, so bind below gets that root rather than this container.
        val rootView = inflater.inflate(R.layout.view_order_detail_publish_platform, this, false)
        addView(rootView)

        binding = ViewOrderDetailPublishPlatformBinding.bind(rootView)

        initView()
    }

    private fun initView() {
        orientation = VERTICAL

        // 查看更多点击
        binding.tvMore.setOnClickListener {
            onPublishMoreClick?.invoke()
        }
    }

}
