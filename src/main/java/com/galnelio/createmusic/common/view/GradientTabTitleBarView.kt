/*
 * Inflates the ViewGradientTabTitleBarBinding layout straight into this FrameLayout and exposes
 * its GradientIndicatorTabLayout, so callers can set up tabs without touching the binding.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewGradientTabTitleBarBinding

class GradientTabTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewGradientTabTitleBarBinding =
        ViewGradientTabTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    val tabLayout: GradientIndicatorTabLayout get() = binding.tabLayout
}
