/*
 * Lists PublishResourceV2Model rows, each with a title, an icon and a purchased marker that shows
 * only when item.purchased is true. A tap is turned into the row's current adapter position and
 * passed to onResourceClick. The adapter keeps no selection state, so the owner decides what a
 * click means.
 */
package com.galnelio.createmusic.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.HolderPublishResourceV2Binding
import com.galnelio.createmusic.market.model.PublishResourceV2Model

class PublishResourceV2Adapter(
    private val onResourceClick: (Int) -> Unit,
) : BaseQuickAdapter<PublishResourceV2Model, PublishResourceV2Adapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: PublishResourceV2Model?) {
        item ?: return
        holder.binding.apply {
            title.text = item.title
            textPurchased.isVisible = item.purchased
            // Glide ties the load to the icon view, so rebinding a recycled row cancels that row's
            // pending icon load from before.
            Glide.with(icon).load(item.icon).into(icon)
            root.setOnClickListener {
                // The position is read when the row is tapped, so it follows list changes made
                // without the rows being bound again.
                val current = holder.bindingAdapterPosition
                // NO_POSITION occurs when the row has been removed or the adapter is in the middle
                // of an update, and such taps are dropped.
                if (current != RecyclerView.NO_POSITION) {
                    onResourceClick(current)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_publish_resource_v2, parent, false)
    ) {
        val binding = HolderPublishResourceV2Binding.bind(itemView)
    }
}
