/*
 * Binds each ValueItem as a chip, showing its showValue text and a selected or plain background
 * according to isSelect.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.ValueItem

class AiMusicTagAdapter : BaseQuickAdapter<ValueItem, BaseViewHolder>(R.layout.item_ai_accompany_output) {
    override fun convert(holder: com.chad.library.adapter.base.BaseViewHolder, item: ValueItem) {
        // The same tvTitle view is looked up again in each branch; both branches set a background
        // so that recycled chips reset.
        holder.getView<AppCompatTextView>(R.id.tvTitle).text = item.showValue
        if (item.isSelect) {
            holder.getView<AppCompatTextView>(R.id.tvTitle).setBackgroundResource(R.drawable.shape_ai_accompany_item_select)
        } else {
            holder.getView<AppCompatTextView>(R.id.tvTitle).setBackgroundResource(R.drawable.shape_ai_accompany_item)
        }
    }
}
