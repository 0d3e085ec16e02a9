/*
 * Binds an album's WorkModel rows with a 1-based number, a title and a rounded cover. It colours
 * the number and title to mark the row that is currently playing. The colour is only worked out at
 * bind time, so a track change shows only after the caller rebinds the rows.
 */
package com.galnelio.createmusic.personal.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage

class AlbumDetailWorkAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_album_detail_work) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val model = item as WorkModel
        val textViewNum = holder.getView<AppCompatTextView>(R.id.tvNum)
        textViewNum.text = (holder.absoluteAdapterPosition + 1).toString()
        val tvMusicTitle = holder.getView<AppCompatTextView>(R.id.tvMusicTitle)
        tvMusicTitle.text = model.title
        val ivMusicCover = holder.getView<AppCompatImageView>(R.id.ivMusicCover)
        ivMusicCover.loadRoundedImage(model.cover, 8.dpToPx(), 60)
        //区分播放
        val currentAudio = MusicPlaybackController.getCurrentMusic()
        // A row counts as playing when id2 of the controller's current music equals the work's id.
        // The safe call gives null when there is no current music.
        if (currentAudio?.id2 == model.id) {
            textViewNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_start))
            tvMusicTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_start))
        } else {
            textViewNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_500))
            tvMusicTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_500))
        }
    }

}
