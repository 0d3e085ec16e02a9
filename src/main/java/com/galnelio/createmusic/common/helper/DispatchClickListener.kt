package com.galnelio.createmusic.common.helper

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.createcenter.adapter.ReferAudioAdapter
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.market.adapter.PublishPlatformV2Adapter
import com.galnelio.createmusic.market.adapter.PublishProductV2Adapter
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.market.model.PublishProductV2Model
import com.youth.banner.adapter.BannerAdapter

// 按 type 区分不同列表的点击处理
class DispatchClickListener(
    val position: Int,
    val adapter: Any,
    val type: Int,
    val data: Any
) : View.OnClickListener {

    /**
     * Secondary constructor taking arguments in adapter, position, data, type order; it only
     * reorders them into the primary constructor.
     */
    constructor(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        data: Any,
        type: Int
    ) : this(position, adapter, type, data)

    override fun onClick(view: View) {
    // Each type relies on unchecked casts of adapter and data; a mismatched pair throws
    // ClassCastException at click time, not at construction.
    when (type) {
        0 -> {
            val itemList = data as ArrayList<ShareBottomItemModel>
            val onItemClickListener = adapter as ShareDialogHelper.OnItemClickListener
            onItemClickListener.onItemClick(itemList[position])
        }
        1 -> {
            val refer = data as SunoReferAudioModel
            val referAudioAdapter = adapter as ReferAudioAdapter
            referAudioAdapter.actionListener?.onPlayClicked(position, refer)
        }
        2 -> {
            val platform = data as PlatformModel
            val adapter = adapter as PublishPlatformV2Adapter

            // ✅ 支持多选：切换选中状态
            if (adapter.showPrice) {
                // 不允许取消最后一个选中的平台（至少保留一个）
                val currentSelectedCount = adapter.getSelectedPlatforms().count { it.isSelect }
                // In multi-select mode the last selected platform cannot be deselected, so at
                // least one stays selected; when showPrice is false a click changes nothing.
                if (platform.isSelect && currentSelectedCount == 1) {
                    // 当前是最后一个选中的平台，不允许取消
                    return
                }

                // 切换选中状态
                platform.isSelect = !platform.isSelect
                adapter.notifyItemChanged(position)

                // 通知选择变化
                adapter.onSelectionChanged.invoke()
            }
        }
        3 -> {
            val product = data as PublishProductV2Model
            val adapter = adapter as PublishProductV2Adapter

            // ✅ 单选逻辑
            val oldPosition = adapter.selectedPosition
            // Clicking the already selected product does nothing, so onProductSelected fires only
            // when the selection actually moves.
            if (oldPosition != position) {
                adapter.selectedPosition = position
                // Both the old and new rows are refreshed so the previous highlight clears and the
                // new one appears.
                adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(position)

                // 通知产品选择变化
                adapter.onProductSelected.invoke(position, product)
            }
        }
        else -> BannerAdapter.f(adapter as BannerAdapter<*, *>, data, position, view)
    }

    }
}
