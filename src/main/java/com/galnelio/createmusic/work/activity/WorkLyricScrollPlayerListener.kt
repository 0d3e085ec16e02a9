/*
 * Forwards player progress to the lyric scroll screen: the progress bar follows every reported
 * time, and the lyrics follow only while loop is enabled.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class WorkLyricScrollPlayerListener(private val activity: WorkLyricScrollActivity) : CommonExoplayer.OnPlayerListener() {
    override fun onPlayingChanged(isPlaying: Boolean) {

    }

    override fun onProgress(currentTime: Long, duration: Long) {
        activity.binding.lyricPlayView.setCurrentPlayTime(currentTime)
        if (activity.viewModel.isLoopEnabled.value == true) {
            activity.binding.lyricContent.setCurTime(currentTime)
        }
    }
}
