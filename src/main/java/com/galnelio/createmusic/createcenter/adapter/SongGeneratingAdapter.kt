/*
 * Binds each AiMusicModel row of a song list according to its status. Status -2 shows a generating
 * placeholder with a spinner and no click action. Status -1 shows the cover, title and creation
 * time as a playable preview. Any other status shows a finished song with its duration and tags.
 * Rows with status -1 or another value get a SongGeneratingClickListener built from this adapter,
 * the item and the holder, and only the last number passed differs. Every branch sets the
 * visibility of the same views, because holders are recycled across statuses.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.dialog.AiMusicItemClickHandler
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.HolderSongGeneratingBinding
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.loadRoundedImage
import com.galnelio.createmusic.utils.ext.visible

class SongGeneratingAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.holder_song_generating) {
    var dialog: AiMusicItemClickHandler? = null

    public override fun convert(holder: BaseViewHolder, data: Any) {
        // Items are stored as Any, so an item that is not an AiMusicModel throws
        // ClassCastException here.
        val item = data as AiMusicModel
        val binding = HolderSongGeneratingBinding.bind(holder.itemView)
        when (item.status) {
            // still being arranged, nothing to play yet
            -2 -> {
                binding.imgCover.setImageResource(R.drawable.ic_ai_song_generating)
                binding.viewPlay.gone()
                binding.textTitle.text = "正在进行旋律、和声、乐器与人声编配"
                binding.textTags.text = "稍后可试听"
                binding.textDuration.visibility = View.GONE
                // Clears any listener left over from an earlier binding of this recycled view.
                holder.itemView.setOnClickListener(null)
                binding.progressBar.visible()
                binding.ivArrow.gone()
            }
            // a preview can already be played
            -1 -> {
                binding.imgCover.loadRoundedImage(item.cover, dpToPx(10f), 60)
                binding.viewPlay.visible()
                binding.textTitle.text = item.title
                binding.textTags.text = "可试听"
                binding.textDuration.text = item.createTime
                binding.textDuration.visibility = View.VISIBLE
                // The spinner stays visible for previews and is hidden only for finished songs.
                binding.progressBar.visible()
                binding.ivArrow.gone()
                // Mode 0 marks a preview click and mode 1 a finished song; SongGeneratingClickListener tells
                // them apart by this number.
                holder.itemView.setOnClickListener(SongGeneratingClickListener(this, item, holder, 0))
            }
            else -> {
                binding.imgCover.loadRoundedImage(item.cover, dpToPx(10f), 60)
                binding.viewPlay.visible()
                binding.textTitle.text = item.title
                // Duration is treated as seconds and turned into milliseconds for the mm:ss
                // pattern; for example, 95 becomes 95000.
                val duration = DateUtils.format(item.duration * 1000L, "mm:ss")
                binding.textTags.text = duration + " " + item.tags
                binding.textDuration.text = item.createTime
                binding.textDuration.visibility = View.VISIBLE
                binding.progressBar.gone()
                binding.ivArrow.visible()
                holder.itemView.setOnClickListener(SongGeneratingClickListener(this, item, holder, 1))
            }
        }
    }
}
