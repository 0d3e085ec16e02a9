/*
 * Lists selectable singers with a name, description, round cover and preview play button, using a
 * shared player to tell whose voice sample is playing. Selection drives the check icon, and play
 * state drives the play button and the row background.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.createcenter.model.DiyMusicSingerModel
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.ext.loadCircleImage

class DiyMusicSelectSingerAdapter(private val exoplayer: CommonExoplayer) :
    BaseQuickAdapter<DiyMusicSingerModel, BaseViewHolder>(R.layout.adapter_diy_music_select_singer_layout) {

    override fun convert(holder: BaseViewHolder, item: DiyMusicSingerModel) {
        holder.setText(R.id.tv_singer_name, item.name)
        holder.setText(R.id.tv_description, item.description)


        holder.getView<AppCompatImageView>(R.id.iv_cover)
            .loadCircleImage(item.cover)

        if (item.isSelect) {
            holder.setImageResource(R.id.iv_select, R.drawable.icon_select)
            holder.itemView.setBackgroundResource(R.color.bg_create_msg)
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.icon_un_select)
            holder.itemView.background = null
        }

        val ivBeginningAudition = holder.getView<CommonPlaySolidView>(R.id.iv_beginning_audition)
        // A row counts as playing only while the player runs and its loaded media URL equals this
        // singer's voice URL; because this runs after the selection block, it decides the row's
        // final background.
        if (exoplayer.isPlaying() && item.voice == exoplayer.getMediaUrl()) {
            holder.itemView.setBackgroundResource(R.color.bg_create_msg)
            ivBeginningAudition.setIsPlay(true)
        } else {
            holder.itemView.background = null
            ivBeginningAudition.setIsPlay(false)
        }
    }
}
