/*
 * Relays RecordingPlayer callbacks to a WorkPublishPlayView by turning a restored position into a
 * fraction of durationMs (30000 of 120000 gives 0.25, shown as 25 on the play button) and stopping
 * play when playback ends.
 */
package com.galnelio.createmusic.work.view

import com.galnelio.createmusic.work.helper.RecordingPlayer

private class PublishPlayListener(
    private val durationMs: Long, private val playView: WorkPublishPlayView
) : RecordingPlayer.PlayerListener {
    override fun onPositionRestored(position: Long) {
        val f = position.toFloat() / durationMs
        playView.binding.playView.setProgress(100 * f)
        playView.binding.progressView.setProgress(f)
    }

    override fun onPlaybackEnded() {
        playView.binding.playView.setIsPlay(false)
    }

}
