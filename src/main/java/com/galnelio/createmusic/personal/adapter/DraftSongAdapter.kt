/*
 * Binds saved SongProject drafts to rows with the save time, the logged-in user's photo and name,
 * an optional description and a CommonSongPlayView. Every play view is wired to one shared
 * ExoMediaPlayer. The adapter takes the player's listener so it can rebind the playing row on
 * progress and when playback stops. It also records the last clicked row, so the previous row is
 * rebound when another one starts.
 */
package com.galnelio.createmusic.personal.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonSongPlayView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.song.SongProject

class DraftSongAdapter(exoplayer: ExoMediaPlayer) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_draft_song) {

    private val exoMediaPlayer: ExoMediaPlayer = exoplayer
    /**
     * Position of the row whose play was last clicked, or -1 before any click. It is used to
     * rebind that row when a different one is played.
     */
    private var previousPosition = -1
    /**
     * Position of the row that progress updates refresh, or -1 until a play is clicked.
     */
    private var playingPosition = -1

    init {
        // Assigning listener replaces any listener set on the player before.
        exoMediaPlayer.listener = object : ExoPlayerListenerAdapter() {
            override fun onProgress(position: Long) {
                if (playingPosition != -1) {
                    notifyItemChanged(playingPosition)
                }
            }

            override fun onPlayingChanged(isPlaying: Boolean) {
                if (!isPlaying) {
                    notifyItemChanged(playingPosition)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val songProject = item as SongProject
        holder.setText(R.id.tvSongSaveTime, songProject.time)
        val commonHeadPhotoView = holder.getView<CommonHeadPhotoView>(R.id.songPhotoView)
        commonHeadPhotoView.setUser(UserSessionManager.getInstance().user!!)
        val commonUserNameView = holder.getView<CommonUserNameView>(R.id.nameView)
        commonUserNameView.setUser(UserSessionManager.getInstance().user!!)

        if (TextUtils.isEmpty(songProject.description)) {
            holder.setGone(R.id.tvLyricDescription, false)
        } else {
            holder.setGone(R.id.tvLyricDescription, true)
            holder.setText(R.id.tvLyricDescription, songProject.description)
        }
        val songView = holder.getView<CommonSongPlayView>(R.id.commonSongPlayView)
        // A new SongModel is built on every bind from the draft's name, points, file path and
        // accompany.
        val song = SongModel()
        song.title = songProject.songName
        song.points = songProject.points
        song.url = songProject.songFilePath
        song.accompany = songProject.accompany
        songView.bind(song, exoMediaPlayer)
        songView.setOnClickPlayListener {
            // Positions are read when the click happens. For example, playing row 0 and then row 3
            // rebinds row 0 and sets both fields to 3. Clicking row 3 again rebinds nothing.
            if (previousPosition == -1) {
                previousPosition = holder.absoluteAdapterPosition
            } else if (previousPosition != holder.absoluteAdapterPosition) {
                notifyItemChanged(previousPosition)
                previousPosition = holder.absoluteAdapterPosition
            }
            playingPosition = holder.absoluteAdapterPosition
        }
    }
}
