/*
 * Shows hot theme hints, putting each hint's text into the tvName view of the row layout; this
 * class adds no other binding or state.
 */
package com.galnelio.createmusic.createcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.ThemeHintModel

class AiMusicThemeHotAdapter :
    BaseQuickAdapter<ThemeHintModel, BaseViewHolder>(R.layout.holder_ai_music_theme_hot) {

    override fun convert(holder: BaseViewHolder, item: ThemeHintModel) {
        holder.setText(R.id.tvName, item.text)
    }
}
