/*
 * Shows each LyricModel in a CommonLyricCreatingCardView from the
 * holder_create_center_select_lyric layout. Child clicks on the card are passed to the view
 * model's onSelectLyric callback together with that row's item.
 */
package com.galnelio.createmusic.createcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.view.CommonLyricCreatingCardView
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterSelectLyricViewModel

/**
 * 创作中心歌词选择列表适配器。
 */
class CreateCenterSelectLyricAdapter(
    private val viewModel: CreateCenterSelectLyricViewModel
) : BaseQuickAdapter<LyricModel, BaseViewHolder>(R.layout.holder_create_center_select_lyric) {

    /** 设置歌词卡片的展示信息和点击事件。 */
    override fun convert(helper: BaseViewHolder, item: LyricModel) {
        val lyricCard = helper.getView<CommonLyricCreatingCardView>(R.id.lyric_card_view)
        lyricCard.setLyric(item)
        lyricCard.setShowButtonType(4)
        lyricCard.setOnClickChildListener {
            // onSelectLyric is nullable, so while it is unset a tap does nothing.
            viewModel.onSelectLyric?.invoke(item)
        }
    }
}
