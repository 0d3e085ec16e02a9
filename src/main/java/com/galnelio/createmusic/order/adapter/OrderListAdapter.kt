/*
 * Binds order rows for a BaseQuickAdapter-backed RecyclerView. Each OrderListItemModel is written
 * into an inflated HolderNewOrderListItemBinding: the title, subtitle, status, price and time are
 * always set. A work section with a rounded cover image is shown only when the item has a cover.
 */
package com.galnelio.createmusic.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.databinding.HolderNewOrderListItemBinding
import com.galnelio.createmusic.order.model.OrderListItemModel
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil

class OrderListAdapter : BaseQuickAdapter<OrderListItemModel, OrderListAdapter.VH>() {

    class VH(val binding: HolderNewOrderListItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        val binding = HolderNewOrderListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: OrderListItemModel?
    ) {
        if (item != null) {
            holder.binding.textTitle.text = item.productTitle.takeIf { !it.isNullOrEmpty() } ?: "订单服务"
            holder.binding.textSubTitle.text = item.productSubTitle.orEmpty()
            holder.binding.textStatus.text = item.statusText()
            holder.binding.textPrice.text = item.priceText()

            // Holders are recycled and keep the previous row's visibility, so layoutWork is set
            // both ways here; an empty or null cover hides it.
            val hasCover = !item.cover.isNullOrEmpty()
            holder.binding.layoutWork.isGone = !hasCover
            if (hasCover) {
                holder.binding.textWorkTitle.text = item.objectTitle.takeIf { !it.isNullOrEmpty() } ?: "作品"
                holder.binding.textWorkType.text = item.objectTypeText()
                // The corner radius argument is UiUtil.dpToPx(8) truncated to an Int, and the
                // image goes into imageCover only when a cover exists.
                GlideUtil.loadRoundedImage(context, item.cover ?: "", UiUtil.dpToPx(8).toInt(), holder.binding.imageCover)
            }
            holder.binding.textTime.text = item.createTime.orEmpty()
        }
    }

}
