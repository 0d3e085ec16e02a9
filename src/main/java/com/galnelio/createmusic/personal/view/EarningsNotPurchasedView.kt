/*
 * Wraps an inflated layout in a FrameLayout and exposes a single hook for clicks on its publish
 * text.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.galnelio.createmusic.databinding.ViewEarningsNotPurchasedBinding

class EarningsNotPurchasedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with attachToRoot false, so init must add the root itself or nothing
     * would show.
     */
    private val binding = ViewEarningsNotPurchasedBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        this.addView(binding.root)
    }

    fun setOnGoPublishClickListener(listener: OnClickListener?) = binding.textGoPublish.setOnClickListener(listener)

}
