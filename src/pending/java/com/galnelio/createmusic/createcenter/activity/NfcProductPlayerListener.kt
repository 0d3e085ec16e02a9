/*
 * Mirrors CommonExoplayer callbacks onto NfcProductActivity's views. The playing flag picks the
 * pause or play image for binding.b, and video size goes to binding.i. Each progress tick gives
 * binding.h the total time, then the current time.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.media3.common.VideoSize
import com.galnelio.createmusic.R
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

internal class NfcProductPlayerListener(private val activity: NfcProductActivity) :
    CommonExoplayer.OnPlayerListener() {
    override fun onPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            activity.binding.b.setImageResource(R.drawable.ic_pause_v6)
        } else {
            activity.binding.b.setImageResource(R.drawable.ic_play_v6)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.binding.i.setVideoSize(videoSize)
    }

    override fun onProgressChanged(currentTime: Long, totalTime: Long) {
        activity.binding.h.setTotalTime(totalTime)
        activity.binding.h.setCurrentPlayTime(currentTime)
    }
}
