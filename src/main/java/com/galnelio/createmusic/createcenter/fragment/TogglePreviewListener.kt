/*
 * Follows one preview player and forwards its events to the describe screen only while that player
 * is still the screen's current one.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.weight.CTMToast

class TogglePreviewListener(
    private val fragment: AiMusicCustomDescribeFragment,
    private val player: CommonExoplayer,
    private val tag: String,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (fragment.player === player) {
            // While playing, optimizeResult holds this tag; pausing or stopping sets it to null.
            fragment.viewModel.optimizeResult.value = tag.takeIf { isPlaying }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Reaching the end of the track tears the preview down.
        if (fragment.player === player && playbackState == Player.STATE_ENDED) {
            fragment.stopPreview()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        if (fragment.player === player) {
            fragment.stopPreview()
            CTMToast.showOtherStyledToast("试听失败，请重试")
        }
    }
}
