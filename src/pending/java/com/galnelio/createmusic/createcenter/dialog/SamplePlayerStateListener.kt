/*
 * Handles playback end only: on STATE_ENDED it rewinds the player and reports position 0 and a
 * stopped state to the fragment, and other states are ignored.
 */
package com.galnelio.createmusic.createcenter.dialog

import androidx.media3.common.Player

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

/**
 * 播放器状态监听器
 * 处理播放器的状态变化，如播放完成事件
 */
class SamplePlayerStateListener(
    private val player: CommonExoplayer,
    private val fragment: SunoSingerRegistMemberDialogFragment,
    private val playerType: SunoSingerRegistMemberDialogFragment.PlayerType
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // 播放结束时重置到开始位置，并更新UI
            player.seekTo(0)
            // The duration comes from the player, so the progress bar keeps its full length at
            // position 0.
            fragment.updateProgress(playerType, 0, player.getDuration())
            fragment.updatePlayingState(playerType, false)
        }
    }
}
