/*
 * Turns CommonExoplayer callbacks into state and view updates on the owning
 * AiMusicDetailPlayerView, writing its playing flag and reading its video, lyric and listener
 * fields.
 */
package com.galnelio.createmusic.createcenter.view

import androidx.core.view.isVisible
import androidx.media3.common.VideoSize
import com.galnelio.createmusic.createcenter.dialog.PlayerUpdateTask
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

internal class PlayerStateListener(private val owner: AiMusicDetailPlayerView) :
    CommonExoplayer.OnPlayerListener() {

    override fun onPlayingChanged(isPlaying: Boolean) {
        owner.playing = isPlaying
        owner.playingChangedListener?.invoke(isPlaying)
    }

    override fun onProgress(currentTime: Long, duration: Long) {
        val totalDuration = duration.coerceAtLeast(0L)
        // E.g. with video, lyricStartTime 12000 and currentTime 8000, the intro shows and lyrics
        // hide; at 12000 they swap.
        val hasInitialVideo = owner.hasVideo && currentTime < owner.lyricStartTime
        val lyricShown = owner.binding.viewLyric.isVisible
        owner.binding.layoutVideoIntro.isVisible = hasInitialVideo
        owner.binding.viewLyric.isVisible = hasInitialVideo.not()
        // Re-centres once, on the tick where the lyrics become visible, so they are aligned now
        // that they take part in layout.
        if (!hasInitialVideo && !lyricShown) {
            owner.applyVideoCenter()
        }
        // While seeking is set, lyric position is left to the caller, such as scrollLyricTo.
        if (!owner.seeking) {
            owner.binding.viewLyric.syncToPlaybackTime(currentTime, false)
        }
        owner.progressListener?.invoke(currentTime, totalDuration)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Landscape video posts a width/height ratio task; other output sizes itself from the raw
        // VideoSize.
        if (owner.isLandscape) {
            owner.videoPlayerView?.let { view ->
                val ratio = videoSize.width.toFloat() / videoSize.height
                view.post(PlayerUpdateTask(ratio, view))
            }
        } else {
            owner.videoPlayerView?.applyVideoSize(videoSize)
        }
    }
}
