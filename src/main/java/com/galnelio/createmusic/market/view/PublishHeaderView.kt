/*
 * Header view that inflates its layout into itself and passes a single click listener on to the
 * header content area.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.galnelio.createmusic.databinding.ViewPublishHeaderBinding

/**
 * 发布页头部视图
 */
class PublishHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewPublishHeaderBinding =
        ViewPublishHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The listener is set on the headerContent child, not on this view itself. Passing null
     * removes whatever listener that child had.
     */
    fun setOnCertificationClickListener(listener: OnClickListener?) {
        binding.headerContent.setOnClickListener(listener)
    }
}
