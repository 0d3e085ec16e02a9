/*
 * Binds album works to numbered rows showing a title, a rounded cover and an AI tag. Each item
 * must be an AlbumCreateWorkModel that carries either an aiMusic or a work. The list is typed as
 * Any, so convert casts each item and fails on any other type.
 */
package com.galnelio.createmusic.personal.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonAIMusicTagView
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage

class AlbumCreateWorkAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_album_create_work) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val model = item as AlbumCreateWorkModel
        // The number is the adapter position plus one, so position 0 shows 1. It is read at bind
        // time and stays until the row is rebound.
        holder.getView<AppCompatTextView>(R.id.tvNum).text = (holder.absoluteAdapterPosition + 1).toString()
        val tvMusicTitle = holder.getView<AppCompatTextView>(R.id.tvMusicTitle)
        val ivMusicCover = holder.getView<AppCompatImageView>(R.id.ivMusicCover)
        val ivAiTag = holder.getView<CommonAIMusicTagView>(R.id.ivAiTag)
        val aiMusic = model.aiMusic
        // aiMusic takes precedence over work. When aiMusic is set, work is ignored and the AI tag
        // is always shown.
        if (aiMusic != null) {
            tvMusicTitle.text = aiMusic.title
            ivMusicCover.loadRoundedImage(aiMusic.cover, 8.dpToPx(), 60)
            ivAiTag.visibility = View.VISIBLE
        } else {
            val work = model.work
            tvMusicTitle.text = work?.title
            ivMusicCover.loadRoundedImage(model.work?.cover, 8.dpToPx(), 60)
            // The tag shows for work type 2, or for type 3 with isAI set. A null work matches
            // neither, so its tag is hidden.
            ivAiTag.visibility = if (model.work?.type == 2 || (model.work?.type == 3 && model.work.isAI)) View.VISIBLE
            else View.GONE
        }
    }
}
