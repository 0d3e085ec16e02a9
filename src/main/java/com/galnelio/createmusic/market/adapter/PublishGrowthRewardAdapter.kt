/*
 * Lists growth rewards with BRVAH 4, binding each one through view binding into a reward view. A
 * round heading is shown above any item whose round differs from the item before it.
 */
package com.galnelio.createmusic.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.HolderPublishGrowthRewardBinding
import com.galnelio.createmusic.market.model.PublishGrowthRewardModel

class PublishGrowthRewardAdapter : BaseQuickAdapter<PublishGrowthRewardModel, PublishGrowthRewardAdapter.VH>() {

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: PublishGrowthRewardModel?
    ) {
        // A null item leaves the row's views as they were.
        item ?: return
        // The round title is shown only on the first item of each round.
        val last = items.getOrNull(position - 1)
        // Each item is compared only with the previous one, so rounds A, A, B show the heading at
        // positions 0 and 2. The position 0 check matters when the round is null, since
        // getOrNull(-1) also yields null.
        val isNewRound = if (position == 0 || last?.round != item.round) {
            true
        } else {
            false
        }

        holder.binding.textRound.visibility = if (isNewRound) View.VISIBLE else View.GONE
        holder.binding.textRound.text = item.round
        holder.binding.rewardView.setData(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    /**
     * The view is inflated without attaching it to the parent, because the RecyclerView attaches
     * it itself.
     */
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_publish_growth_reward, parent, false)
    ) {
        val binding = HolderPublishGrowthRewardBinding.bind(itemView)
    }
}
