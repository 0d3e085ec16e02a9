/*
 * Lets the user drag a player's seek bar: playback pauses while dragging, the player follows the
 * thumb, and on release it resumes only if it was playing before.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.widget.SeekBar

/**
 * 进度条拖拽监听器
 * 处理用户拖拽进度条的交互逻辑
 */
class SeekBarChangeListener(
    private val fragment: SunoSingerRegistMemberDialogFragment,
    private val playerType: SunoSingerRegistMemberDialogFragment.PlayerType
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Records whether the player was playing when the drag began; it is set on touch start and
     * read on release.
     */
    private var wasPlaying = false

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Only user drags seek, and the progress value is passed straight through as the
            // position.
            fragment.getExoplayer(playerType)?.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        val exoplayer = fragment.getExoplayer(playerType)
        wasPlaying = exoplayer?.isPlaying() == true
        exoplayer?.pause()
        fragment.updatePlayingState(playerType, false)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (wasPlaying) {
            fragment.getExoplayer(playerType)?.resume()
            fragment.updatePlayingState(playerType, true)
        } else {
            fragment.updateSeekBar()
        }
    }
}
