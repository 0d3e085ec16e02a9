/*
 * Forwards player callbacks to the mark screen's views. The playing state updates the play button.
 * Each progress tick moves the seek bar and time-mark view, and the lyrics for non-local songs.
 */
package com.galnelio.createmusic.aiflaws.activity

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class AiFlawsMarkPlayerListener(
    private val activity: AiFlawsMarkActivity
) : CommonExoplayer.OnPlayerListener() {
    override fun onPlayingChanged(isPlaying: Boolean) {
        activity.binding.mNewPlayerLayout.setPlaying(isPlaying)
    }

    override fun onProgress(progress: Long, max: Long) {
        // Ticks are ignored during a drag so they do not override the user's seek position.
        if (activity.binding.mNewPlayerLayout.isSeeking) {
            return
        }
        activity.binding.mNewPlayerLayout.updateProgress(progress, max)
        activity.binding.viewTimeMark.showTime(progress)
        // A null objectData also counts as non-local here.
        if (activity.objectData?.objectType != "local") {
            activity.binding.viewLyrics.updateProgress(progress, true)
        }
    }
}
