package com.galnelio.createmusic.createcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.view.CommonLyricCreatingCardView
import com.galnelio.createmusic.createcenter.viewmodel.SelectLyricWithCreateCenterListViewModel

class SelectLyricWithCreateCenterAdapter(
    val viewModel: SelectLyricWithCreateCenterListViewModel
) : BaseQuickAdapter<LyricModel, BaseViewHolder>(
    R.layout.holder_lyric_select_with_create_center
) {

    override fun convert(helper: BaseViewHolder, item: LyricModel) {
        val model = item
        val view = helper.getView<CommonLyricCreatingCardView>(R.id.lyric_creating_card_view)
        view.setLyric(model)
        // Type 5 selects which button the card shows for this list.
        view.setShowButtonType(5)
        // Every bind sets a new listener, so a recycled card always acts on the lyric it currently
        // shows: the collect icon toggles the lyric's collection (the view model posts the row's
        // position back when the server confirms).
        view.setOnClickChildListener { collected ->
            val position = helper.bindingAdapterPosition
            if (collected) {
                viewModel.followUnCollect(model.id, position)
            } else {
                viewModel.followCollect(model.id, position)
            }
        }
    }
}
