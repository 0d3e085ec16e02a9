/*
 * Passes each player progress tick to the activity's play view, and also to its lyric view, but
 * only while recordingViewModel.isLoopEnabled is true.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class AiMusicLyricScrollPlayerListener(private val activity: AiMusicLyricScrollActivity) :
    CommonExoplayer.OnPlayerListener() {

    override fun onPlayingChanged(playing: Boolean) {
    }

    override fun onProgress(position: Long, duration: Long) {
        activity.getBinding().lyricPlayView.setCurrentPlayTime(position)
        if (activity.recordingViewModel.isLoopEnabled.value == true) {
            activity.getBinding().lyricContent.setCurTime(position)
        }
    }
}
