/*
 * Binds each length option into the shared chip layout. The text comes from the title, and only
 * isSelect changes the background. Unlike genres and moods, there is no availability or alpha
 * handling.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.LengthModel

class AiCreatingAccompanyLengthAdapter :
    BaseQuickAdapter<LengthModel, BaseViewHolder>(R.layout.item_ai_accompany_output) {

    /**
     * Both branches set a background so that a recycled view never keeps the previous item's
     * selection look.
     */
    override fun convert(holder: com.chad.library.adapter.base.BaseViewHolder, item: LengthModel) {
        val titleItem = holder.getView<AppCompatTextView>(R.id.tvTitle)
        titleItem.text = item.title

        // 根据是否选中设置背景
        if (item.isSelect) {
            // 选中
            titleItem.setBackgroundResource(R.drawable.shape_ai_accompany_item_select)
        } else {
            // 未选中
            titleItem.setBackgroundResource(R.drawable.shape_ai_accompany_item)
        }
    }
}
