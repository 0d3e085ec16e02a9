/*
 * Binds competition work cards from RankWorkModel rows, with playback state read from the global
 * MusicPlaybackController. A card tap rebuilds the music list from all rows; if nothing is loaded
 * or the tapped track is not the current one, a new queue starts at the holder's position,
 * otherwise the current track toggles between pause and play. Every tap ends by redrawing all
 * rows.
 */
package com.galnelio.createmusic.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CompetitionWorkCardView
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener
import com.galnelio.createmusic.home.model.RankWorkModel
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.PlaybackUiState
import com.galnelio.createmusic.player.manager.PlayerMusicManager

open class CompetitionWorkListAdapter : BaseQuickAdapter<RankWorkModel, BaseViewHolder>(R.layout.holder_com_competition_work_card) {

    /**
     * Final so subclasses cannot change how cards are bound or how taps reach the player.
     */
    final override fun convert(holder: BaseViewHolder, item: RankWorkModel) {
        val viewWorkCardView = holder.getView<CompetitionWorkCardView>(R.id.viewWorkCardView)
        // Null when the controller has no current track.
        val currentPositionId = MusicPlaybackController.getCurrentMusic()?.id2
        viewWorkCardView.bindWork(
            holder, item,
            PlaybackUiState(
                MusicPlaybackController.getCurrentPosition(),
                MusicPlaybackController.getDuration(),
                currentPositionId,
                MusicPlaybackController.isPlaying()
            ), androidx.media3.common.SeekOrDeviceIdListener(MusicPlaybackController, 10)
        )
        viewWorkCardView.setOnItemClickPlayListener(object : OnItemClickPlayListener {
            override fun onItemClick(position: Int) {
                val musicList = buildMusicList()
                val music = musicList[position]
                val currentPositionId = MusicPlaybackController.getCurrentMusic()
                // Example: with track A playing and track B tapped, B is not current, so the queue
                // restarts at the holder position; tapping A again instead pauses it.
                if (currentPositionId == null || !PlayerMusicManager.isCurrentMusic(music)) {
                    val currentPosition = holder.absoluteAdapterPosition
                    // The queue starts from the holder's adapter position read at tap time.
                    PlaybackQueueManager.playQueue(musicList, currentPosition)
                } else {
                    if (MusicPlaybackController.isPlaying()) {
                        MusicPlaybackController.pause()
                    } else {
                        MusicPlaybackController.play()
                    }
                }
                // Redraws every row so the old and new playing cards both update.
                notifyDataSetChanged()
            }
        })
    }

    /**
     * One MusicModel per row in data order, so index i of the result matches row i; empty data
     * gives an empty list.
     */
    fun buildMusicList(): ArrayList<MusicModel> {
        val res = ArrayList<MusicModel>()
        for (i in 0 until data.size) {
            val item = data[i]
            val music = MusicModel.fromWork(item.work)
            res.add(music)
        }
        return res
    }

}
