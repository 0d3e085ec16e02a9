/*
 * Binds AiMusicModel rows in a list with a recover button. Each row shows a cover, a title, the
 * duration with tags, the creation time and an optional creating-method tag. The CommonExoplayer
 * passed in decides which row's play button appears as playing. Items are cast, so every item must
 * be an AiMusicModel.
 */
package com.galnelio.createmusic.personal.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonPartModifyTagView
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage

class DeleteFindSunoWorkAdapter(private val exoPlayer: CommonExoplayer) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_delete_find_suno_work) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val model = item as AiMusicModel
        val ivCover = holder.getView<AppCompatImageView>(R.id.ivAiCover)
        val imgPlay = holder.getView<CommonPlaySolidView>(R.id.imgPlay)
        val tvAiTitle = holder.getView<AppCompatTextView>(R.id.tvAiTitle)
        val tvAiTag = holder.getView<AppCompatTextView>(R.id.tvAiTag)
        val tvTime = holder.getView<AppCompatTextView>(R.id.tvTime)
        val ivAiType = holder.getView<CommonPartModifyTagView>(R.id.ivAiType)
        // A row shows as playing only when the player is playing and its current URL equals this
        // row's audio. A paused player shows every row as stopped.
        imgPlay.setIsPlay(exoPlayer.isPlaying() && model.audio == exoPlayer.currentUrl())

        ivAiType.visibility = if (model.showCreatingMethod.isNotEmpty()) View.VISIBLE else View.GONE
        ivAiType.text = model.showCreatingMethod
        // Visibility and transparent backgrounds are set on each bind, so a recycled row does not
        // keep state left by an earlier binding.
        holder.itemView.visibility = View.VISIBLE
        ivCover.loadRoundedImage(model.cover, 10f.dpToPx(), 60)
        tvAiTitle.text = model.title
        tvAiTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent))

        // duration is taken as seconds. Multiplying by 1000L turns it into milliseconds as a Long,
        // so 125 becomes 125000 without Int overflow. The result is formatted as mm:ss and
        // followed by the tags.
        tvAiTag.text = ("${DateUtils.formatTime(model.duration * 1000L, "mm:ss")} ${model.tags}")
        tvAiTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_800))
        tvAiTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent))

        tvTime.text = model.createTime
        tvTime.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent))
        // Taps on the play button and on the recover button go to the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.imgPlay)
        holder.addOnClickListener(R.id.btn_recover)
    }
}
