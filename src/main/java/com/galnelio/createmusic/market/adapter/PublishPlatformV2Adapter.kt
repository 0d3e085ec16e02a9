/*
 * Shows a list of PlatformModel rows, each with a title, an icon, a formatted price and a selected
 * or unselected marker. When prices are shown, tapping a row toggles it. A tap flips the item's
 * isSelect flag in place, redraws every row, then calls onSelectionChanged so the owner can read
 * the new selection from the items. showPrice both hides the price block and turns off toggling.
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
import com.galnelio.createmusic.databinding.HolderPublishPlatformV2Binding
import com.galnelio.createmusic.market.model.PlatformModel

class PublishPlatformV2Adapter(
    private val onSelectionChanged: () -> Unit,
) : BaseQuickAdapter<PlatformModel, PublishPlatformV2Adapter.VH>() {

    /**
     * Visibility and clickability are applied at bind time, but the tap handler reads this field
     * live. Setting it to false therefore stops toggling at once, while visible rows keep showing
     * their price until they are bound again.
     */
    var showPrice: Boolean = true

    override fun onBindViewHolder(holder: VH, position: Int, item: PlatformModel?) {
        item ?: return
        holder.binding.apply {
            title.text = item.title
            textPrice.text = context.getString(R.string.integral_format, item.price)
            layoutPrice.isVisible = showPrice
            status.setImageResource(
                if (item.isSelect) R.drawable.ic_n202_selected_payment else R.drawable.ic_n202_unselected_payment
            )

            Glide.with(icon).load(item.icon).into(icon)

            root.isClickable = showPrice
            root.setOnClickListener {
                if (showPrice) {
                    // Rows toggle independently, so any number of items can be selected at once.
                    // The state lives only in the model objects.
                    item.isSelect = !item.isSelect
                    // Every row is redrawn because no selected position is tracked. The callback
                    // runs afterwards, so listeners see the updated flags.
                    notifyDataSetChanged()
                    onSelectionChanged()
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
        LayoutInflater.from(parent.context)
            .inflate(com.galnelio.createmusic.R.layout.holder_publish_platform_v2, parent, false)
    ) {
        val binding = HolderPublishPlatformV2Binding.bind(itemView)
    }
}
