/*
 * Binds each mood option into the shared chip layout, using the same rules as genres. The alpha is
 * 1.0 or 0.3 depending on isAvailable, and the selected background appears only when the mood is
 * both available and selected.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.MoodModel

class AiCreatingAccompanyMoodAdapter :
    BaseQuickAdapter<MoodModel, BaseViewHolder>(R.layout.item_ai_accompany_output) {

    override fun convert(holder: BaseViewHolder, item: MoodModel) {
        val titleItem = holder.getView<AppCompatTextView>(R.id.tvTitle)
        titleItem.text = item.title

        // 根据是否可用设置样式
        if (item.isAvailable) {
            // 可用样式
            titleItem.alpha = 1.0f // 完全不透明
            // The alpha is set before this branch so that recycled chips lose any earlier greying.
            if (item.isSelect) {
                // 选中且可用
                titleItem.setBackgroundResource(R.drawable.shape_ai_accompany_item_select)
            } else {
                // 未选中但可用
                titleItem.setBackgroundResource(R.drawable.shape_ai_accompany_item)
            }
        } else {
            // 不可用样式（置灰）
            titleItem.alpha = 0.3f // 降低透明度
            // A selected but unavailable mood still gets the plain background.
            titleItem.setBackgroundResource(R.drawable.shape_ai_accompany_item)
        }
    }
}
