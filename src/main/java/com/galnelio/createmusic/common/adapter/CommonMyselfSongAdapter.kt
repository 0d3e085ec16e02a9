/*
 * Lists the user's own songs with one ExoMediaPlayer shared by every row. The player is created
 * and given a listener when the adapter is built. Player events refresh only the row at
 * playingIndex. Each row's play view is bound to that shared player, and the right action label
 * and child click work as in the lyric list, driven by status.
 */
package com.galnelio.createmusic.common.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.view.CommonSongPlayView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.GlideUtil

class CommonMyselfSongAdapter(val status:Int?) :
    BaseQuickAdapter<SongModel, BaseViewHolder>(R.layout.item_common_myself_song) {
    /**
     * One player for the whole list, so every row's play view reads the same playback state.
     */
    val player = ExoMediaPlayer(20)

    init {
        // The player is created before the listener is attached.
        player.createPlayer()
        player.listener = object : ExoPlayerListenerAdapter() {
            override fun onProgress(position: Long) {
                // -1 means no row is playing, so nothing is redrawn.
                if (playingIndex != -1) {
                    notifyItemChanged(playingIndex)
                }
            }
            // Redraws the playing row once playback ends so its view can show the finished state.
            override fun onCompletion() {
                if (playingIndex != -1) {
                    notifyItemChanged(playingIndex)
                }
            }
            // Only the change to not-playing triggers a redraw.
            override fun onPlayingChanged(isPlaying: Boolean) {
                if (!isPlaying) {
                    notifyItemChanged(playingIndex)
                }
            }
        }
    }

    /**
     * Both indexes use -1 for "no row".
     */
    var pendingIndex = -1
    var playingIndex = -1
    override fun convert(holder: BaseViewHolder, item: SongModel) {
        val headPhoto = holder.getView<AppCompatImageView>(R.id.headPhoto)
        GlideUtil.loadImageWithPlaceholder(mContext,item.user.headPhoto,headPhoto)
        holder.getView<CommonUserNameView>(R.id.commonUserNameView).setUser(item.user)
        val rightActionView = holder.getView<AppCompatTextView>(R.id.rightActionView)
        when(status){
            1 -> {
                // Status 1 shows "找回"; any other value, null included, shows "使用".
                rightActionView.text = "找回"
            }
            else -> {
                rightActionView.text = "使用"
            }
        }
        holder.addOnClickListener(R.id.rightActionView)
        val songPlayView = holder.getView<CommonSongPlayView>(R.id.songPlayView)
        // Binds the row's song to the shared player so the view can compare it with what is
        // playing.
        songPlayView.bind(item, player)
        songPlayView.setOnClickPlayListener {
        }
    }
}
