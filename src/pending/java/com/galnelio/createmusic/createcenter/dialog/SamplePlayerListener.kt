/*
 * Forwards a CommonExoplayer's play-state and progress callbacks to the fragment, tagging each
 * with the player type so the fragment knows which of its players changed.
 */
package com.galnelio.createmusic.createcenter.dialog

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

/**
 * 播放器监听器
 * 将播放状态和进度更新委托给Fragment
 */
class SamplePlayerListener(
    private val fragment: SunoSingerRegistMemberDialogFragment,
    private val playerType: SunoSingerRegistMemberDialogFragment.PlayerType
) : CommonExoplayer.OnPlayerListener() {

    override fun onPlayingStateChanged(isPlaying: Boolean) {
        fragment.updatePlayingState(playerType, isPlaying)
    }

    override fun onProgressUpdated(currentPosition: Long, duration: Long) {
        fragment.updateProgress(playerType, currentPosition, duration)
    }
}
