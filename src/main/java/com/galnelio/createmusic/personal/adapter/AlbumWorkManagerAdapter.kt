/*
 * Binds AlbumCreateWorkModel rows for picking album works. Each row shows a title and rounded
 * cover from aiMusic when it is present, or from work otherwise, plus a select icon driven by
 * isSelect.
 */
package com.galnelio.createmusic.personal.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage

class AlbumWorkManagerAdapter : BaseQuickAdapter<AlbumCreateWorkModel, BaseViewHolder>(R.layout.item_album_work_manager) {
    override fun convert(holder: BaseViewHolder, item: AlbumCreateWorkModel) {
        val model = item
        val tvMusicTitle = holder.getView<AppCompatTextView>(R.id.tvMusicTitle)
        val ivMusicCover = holder.getView<AppCompatImageView>(R.id.ivMusicCover)
        // The item is typed here, so no cast is needed, and this row shows no number or AI tag.
        val aiMusic = model.aiMusic
        if (aiMusic != null) {
            tvMusicTitle.text = aiMusic.title
            ivMusicCover.loadRoundedImage(aiMusic.cover, 8.dpToPx(), 60)
        } else {
            val work = model.work
            tvMusicTitle.text = work?.title
            ivMusicCover.loadRoundedImage(model.work?.cover, 8.dpToPx(), 60)
        }
        val ivSelect = holder.getView<AppCompatImageView>(R.id.ivSelect)
        // The icon is set in both states on every bind, so changing isSelect and rebinding the row
        // is enough to update it.
        ivSelect.setImageResource(if (model.isSelect) R.drawable.ic_select_red else R.drawable.ic_nor_unselect)
    }
}
