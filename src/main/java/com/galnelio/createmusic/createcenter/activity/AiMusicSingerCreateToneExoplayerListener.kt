/*
 * Passes player callbacks to the screen: the position moves the waveform progress, and play-state
 * changes swap the play button icon.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.R
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class AiMusicSingerCreateToneExoplayerListener(private val activity: AiMusicSingerCreateToneActivity) :
    CommonExoplayer.OnPlayerListener() {

    override fun onProgress(current: Long, total: Long) {
        // Positions arrive in milliseconds; integer division drops the rest, so 65400 ms becomes
        // 65 s.
        activity.binding.audioView.setProgress((current / 1000).toInt())
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            activity.binding.imgPlay.setImageResource(R.drawable.ic_play)
        } else {
            activity.binding.imgPlay.setImageResource(R.drawable.ic_pause)
        }
    }
}
