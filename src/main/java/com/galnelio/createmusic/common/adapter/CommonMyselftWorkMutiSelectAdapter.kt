/*
 * Binds each WorkModel row for multi-selection: avatar, user name, a selected or normal icon from
 * item.select, and a CommonDetailWorkView fed by an ExoMediaPlayer the adapter owns. A play tap
 * records the last and the tapped row positions, then pauses the tapped row if it is playing or
 * loads its url otherwise. Player callbacks redraw the tapped row, and the row that lost playback
 * is redrawn right after the tap.
 */
package com.galnelio.createmusic.common.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.common.view.CommonDetailWorkView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.player.PlaybackUiState
import com.galnelio.createmusic.utils.GlideUtil

class CommonMyselftWorkMutiSelectAdapter :
    BaseQuickAdapter<WorkModel, BaseViewHolder>(R.layout.holder_common_myselft_work_muti_select_item) {

    /**
     * Shared by all rows of this adapter; convert reads its state on every bind.
     */
    val player = ExoMediaPlayer(20L)
    private var previousPosition = -1
    /**
     * -1 means no row has been tapped for playback yet.
     */
    private var playingPosition = -1 // 用于跟踪正在播放的条目

    init {
        player.createPlayer()
        player.listener = object : ExoPlayerListenerAdapter() {

            // Progress ticks rebind the tapped row so its progress display follows the player.
            override fun onProgress(progress: Long) {
                if (playingPosition != -1) {
                    notifyItemChanged(playingPosition)
                }
            }

            override fun onCompletion() {
                if (playingPosition != -1) {
                    notifyItemChanged(playingPosition)
                }
            }

            override fun onPlayingChanged(playing: Boolean) {
                if (!playing) {
                    notifyItemChanged(playingPosition)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: WorkModel) {
        GlideUtil.loadImageWithPlaceholder(
            mContext, item.user.headPhoto, holder.getView<AppCompatImageView>(R.id.ivHead)
        )
        val view = holder.getView<CommonUserNameView>(R.id.tvNickName)
        view.setUser(item.user)
        val selectImage = holder.getView<AppCompatImageView>(R.id.ivImage)
        // The icon reflects the item's select flag only; toggling it and redrawing the row happens
        // outside this method.
        if (item.select) {
            selectImage.setImageResource(R.drawable.icon_dmak_select)
        } else {
            selectImage.setImageResource(R.drawable.icon_dmak_normal)
        }
        val viewDetailWorkView = holder.getView<CommonDetailWorkView>(R.id.detail_work_view)
        // Passes the row's id and url with the player's url and timing so the view can show this
        // row as playing or idle.
        viewDetailWorkView.bind(
            item, PlaybackUiState.create(
                item.id, item.url,
                player.dataUrl,
                player.isPlaying,
                player.getCurrentPosition(),
                player.duration
            ), {
                player.seekTo(it)
            }
        )
        viewDetailWorkView.setOnClickPlayListener {
            previousPosition = playingPosition
            // Taken at tap time so the stored index follows the row's current position.
            playingPosition = holder.absoluteAdapterPosition
            // The playing row pauses; any other row (or a paused one) plays from its url.
            if (item.url == player.dataUrl && player.isPlaying) {
                player.pause()
            } else {
                player.setUrl(item.url)
            }
            // Skipped on the first tap, when there was no earlier row to redraw.
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
        }
    }

}
