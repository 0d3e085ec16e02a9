/*
 * Shows describe-mode prompt suggestions, one per row; each item must be a String, since anything
 * else fails the cast in convert.
 */
package com.galnelio.createmusic.createcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R

/**
 * 智能编曲的-描述模式的智能提示列表的数据适配器
 */
class AiMusicDescribeItemAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_item_ai_music_describe) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.promptContentView, item as String)
    }
}
