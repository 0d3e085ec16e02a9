/*
 * Inflates the round-rule layout into itself and exposes one setter that hands a click listener to
 * the rule text.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewPublishGrowthRoundRuleBinding

/**
 * "本轮规则" entry of the publish growth screen.
 */
class PublishGrowthRoundRuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewPublishGrowthRoundRuleBinding =
        ViewPublishGrowthRoundRuleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnRoundRuleClickListener(listener: OnClickListener?) {
        // Only the text reacts to taps, not the whole view; passing null clears the handler.
        binding.tvRoundRule.setOnClickListener(listener)
    }
}
