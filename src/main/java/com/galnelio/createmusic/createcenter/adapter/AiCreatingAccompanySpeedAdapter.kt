/*
 * Binds each speed option into the shared chip layout. The text comes from the title and the
 * background from isSelect, with no availability state.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.SpeedModel

class AiCreatingAccompanySpeedAdapter :
    BaseQuickAdapter<SpeedModel, BaseViewHolder>(R.layout.item_ai_accompany_output) {

    override fun convert(holder: BaseViewHolder, item: SpeedModel) {
        val titleItem = holder.getView<AppCompatTextView>(R.id.tvTitle)
        titleItem.text = item.title
        // A background is set in every case, because a recycled view would otherwise show stale
        // selection.
        if (item.isSelect) {
            // 选中
            titleItem.setBackgroundResource(R.drawable.shape_ai_accompany_item_select)
        } else {
            // 未选中
            titleItem.setBackgroundResource(R.drawable.shape_ai_accompany_item)
        }
    }
}
