/*
 * Binds AI singer rows that show a name, a description, an avatar, a play or pause icon and a
 * selection tick. The icon follows the injected player's state, and the tick and background follow
 * each model's isSelect flag, so the host changes these and refreshes rows to update them.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.utils.GlideUtil

class SelectAiSingerAdapter(
    private val exoplayer:ExoMediaPlayer
) : BaseQuickAdapter<AiSingerModel, BaseViewHolder>(
    R.layout.holder_select_ai_singer
) {

    override fun convert(helper: BaseViewHolder, item: AiSingerModel) {
        helper.setText(R.id.name, item.name)
        helper.setText(R.id.description, item.description)
        GlideUtil.loadImageWithPlaceholder(mContext, item.cover, helper.getView<AppCompatImageView>(R.id.avatar))
        // Pause shows only while the player is playing and its dataUrl equals this singer's voice.
        if (exoplayer.isPlaying
            && item.voice == exoplayer.dataUrl) {
            helper.setImageResource(R.id.select, R.drawable.icon_create_audio_pause)
        } else {
            helper.setImageResource(R.id.select, R.drawable.icon_refer_audio_play)
        }
        if (item.isSelect) {
            helper.setImageResource(R.id.selectTick, R.drawable.icons_a_selected)
            helper.itemView.setBackgroundResource(R.color.background_avatar)
        } else {
            helper.setImageResource(R.id.selectTick,R.drawable.icon_shape_ring)
            // Clearing the background stops a recycled row from keeping a selected highlight.
            helper.itemView.background = null
        }
        // Registers the select icon with the adapter's child click listener, so the host handles
        // taps on it.
        helper.addOnClickListener(R.id.select)
    }

}
