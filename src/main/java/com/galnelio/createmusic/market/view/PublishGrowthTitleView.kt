/*
 * Title bar view that inflates its layout into itself on construction. It lets a caller attach
 * handlers to the back icon and the reward area, and both go through onSingleClick.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.galnelio.createmusic.databinding.ViewPublishGrowthTitleBinding
import com.galnelio.createmusic.utils.ext.onSingleClick

/**
 * 发布页标题栏视图
 */
class PublishGrowthTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout. The binding is public, so callers can reach those views directly.
     */
    val binding: ViewPublishGrowthTitleBinding =
        ViewPublishGrowthTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnBackClickListener(onClick: () -> Unit) {
        binding.ivBack.onSingleClick(onClick)
    }

    fun setOnRewardClickListener(onClick: () -> Unit) {
        binding.layoutReward.onSingleClick(onClick)
    }
}
