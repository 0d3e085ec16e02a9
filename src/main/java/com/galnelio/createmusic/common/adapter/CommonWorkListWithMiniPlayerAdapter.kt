/*
 * Binds work cards whose playback state comes from the app-wide MusicPlaybackController, not from
 * a player owned by the adapter. Each bind reads the current position, duration, track id2 and
 * playing flag into a PlaybackUiState and hands seeks to the global player. A tap turns every row
 * into a MusicModel queue, starts it at the tapped position, and redraws all rows.
 */
package com.galnelio.createmusic.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.common.view.CommonWorkCardView
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.PlaybackUiState

class CommonWorkListWithMiniPlayerAdapter(
    private val isShowTop: Boolean
) : BaseQuickAdapter<WorkModel, BaseViewHolder>(R.layout.holder_common_work_card_with_mini_player) {

    override fun convert(holder: BaseViewHolder, item: WorkModel?) {
        val viewWorkCardView = holder.getView<CommonWorkCardView>(R.id.viewWorkCardView)
        viewWorkCardView.setIsShowTop(isShowTop)
        // The top flag is set before this check, so a row with a null item still gets it.
        item ?: return
        val globalPlayer = MusicPlaybackController.globalPlayer
        // Null when no track is loaded.
        val currentPositionId = MusicPlaybackController.getCurrentMusic()?.id2
        viewWorkCardView.bind(
            holder,
            item, PlaybackUiState(
                MusicPlaybackController.getCurrentPosition(),
                MusicPlaybackController.getDuration(),
                currentPositionId,
                MusicPlaybackController.isPlaying()
            ), globalPlayer::seekTo
        )
        viewWorkCardView.setOnItemClickPlayListener { position ->
            PlaybackQueueManager.playQueue(data.map { MusicModel.fromWork(it) }, position)
            // Redraws every row because the row that was playing before the tap is not tracked
            // here.
            notifyDataSetChanged()
        }
    }

}
