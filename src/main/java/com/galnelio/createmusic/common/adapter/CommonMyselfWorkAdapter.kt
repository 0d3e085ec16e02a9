/*
 * Binds each WorkModel row with an avatar, a user name, an action label picked by mode, and a
 * CommonDetailWorkView whose playback state is read from one ExoMediaPlayer owned by the adapter.
 * A tap on a row's play control shifts playingPosition into previousPosition, stores the tapped
 * row, and either pauses or loads that row's url. The player's listener callbacks then redraw the
 * stored row, so its progress moves as playback runs. Taps on tvAction are left to the base
 * adapter's child-click callbacks.
 */
package com.galnelio.createmusic.common.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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

class CommonMyselfWorkAdapter(
    private val mode: Int?
) : BaseQuickAdapter<WorkModel, BaseViewHolder>(R.layout.holder_common_myselft_work_item) {

    /**
     * One player shared by every row; each bind reads its current url, playing flag, position and
     * duration.
     */
    val player = ExoMediaPlayer(20L)
    private var previousPosition = -1
    /**
     * Stays -1 until the first play tap; onProgress and onCompletion skip their refresh while it
     * is -1.
     */
    private var playingPosition = -1 // 用于跟踪正在播放的条目

    init {
        // The player is created once here, so all rows use the same instance for the adapter's
        // lifetime.
        player.createPlayer()
        player.listener = object : ExoPlayerListenerAdapter() {
            override fun onPlayingChanged(playing: Boolean) {
                if (!playing) {
                    notifyItemChanged(playingPosition)
                }
            }

            // Each progress tick rebinds the playing row, which rereads the position from the
            // player in convert.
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
        }
    }

    override fun convert(holder: BaseViewHolder, item: WorkModel) {
        GlideUtil.loadImageWithPlaceholder(
            mContext, item.user.headPhoto, holder.getView<AppCompatImageView>(R.id.ivHead)
        )
        val view = holder.getView<CommonUserNameView>(R.id.tvNickName)
        view.setUser(item.user)
        val tvAction = holder.getView<AppCompatTextView>(R.id.tvAction)
        // Only mode 3 shows "找回"; any other value, null included, shows "使用".
        if (mode == 3) {
            tvAction.text = "找回"
        } else {
            tvAction.text = "使用"
        }
        // Registers tvAction with the base adapter so its clicks reach the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.tvAction)
        val viewDetailWorkView = holder.getView<CommonDetailWorkView>(R.id.detail_work_view)
        // The row's own id and url go in beside the player's url, so the state can tell whether
        // this row is the one loaded; seeks from the view go to the shared player.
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
            // Read at tap time rather than bind time, so the index matches the row's current place
            // in the list.
            playingPosition = holder.absoluteAdapterPosition
            // The playing row pauses; any other row (or a paused one) plays from its url.
            if (item.url == player.dataUrl && player.isPlaying) {
                player.pause()
            } else {
                player.setUrl(item.url)
            }
            // Redraws the row that lost playback; for example, with row 2 playing and a tap on row
            // 5, previous is 2 and row 2 is refreshed, while row 5 is refreshed by the player
            // callbacks.
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
        }
    }

}
