/*
 * Shows one reward row (icon, name, a second text line and a status) in two modes. setDetailData
 * fills the second line with the description and takes the status from achieved. setData fills the
 * second line with the creation time and takes the status from the reward status.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewPublishGrowthRewardBinding
import com.galnelio.createmusic.market.model.PublishGrowthDetailRewardModel
import com.galnelio.createmusic.market.model.PublishGrowthRewardModel
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

/**
 * One growth reward: the rewards of the current round on the growth screen (setDetailData) and a
 * received reward in the reward list (setData).
 */
class PublishGrowthRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewPublishGrowthRewardBinding =
        ViewPublishGrowthRewardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDetailData(reward: PublishGrowthDetailRewardModel) {
        binding.ivIcon.loadImageWithOptions(reward.icon)
        binding.tvName.text = reward.name
        binding.tvDescription.text = reward.description
        // An unachieved reward shows its target in the status; for example, targetCount 10 gives
        // "发行10首可得".
        binding.tvStatus.text = if (reward.achieved) "已达成" else "发行${reward.targetCount}首可得"
    }

    fun setData(reward: PublishGrowthRewardModel) {
        binding.ivIcon.loadImageWithOptions(reward.icon)
        binding.tvName.text = reward.name
        binding.tvDescription.text = reward.createTime
        // Only STATUS_CUSTOMER_SERVICE shows the contact text; every other status shows the
        // credited text.
        binding.tvStatus.text = if (reward.status == PublishGrowthRewardModel.STATUS_CUSTOMER_SERVICE) "联系客服领取" else "已到账"
    }
}
