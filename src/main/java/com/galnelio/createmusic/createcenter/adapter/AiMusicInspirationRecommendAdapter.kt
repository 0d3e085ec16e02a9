/*
 * Shows each theme hint as one row of text. The hint's text goes into the tvTitle view of the
 * recycled row layout; nothing else is bound.
 */
package com.galnelio.createmusic.createcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.ThemeHintModel

class AiMusicInspirationRecommendAdapter :
    BaseQuickAdapter<ThemeHintModel, BaseViewHolder>(R.layout.item_ai_music_inspiration_cycle) {

    override fun convert(helper: BaseViewHolder, item: ThemeHintModel) {
        helper.setText(R.id.tvTitle, item.text)

    }

}
