/*
 * Ties waveform drags to the player: a press records the play state and pauses, moving the start
 * seeks, and a release resumes only if it was playing.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.view.AiMusicSingerCreateToneAudioView

class AiMusicSingerCreateToneAudioListener(private val activity: AiMusicSingerCreateToneActivity) :
    AiMusicSingerCreateToneAudioView.OnAiMusicSingerCreateToneListener {

    override fun onRelease() {
        if (activity.wasPlaying) {
            activity.exoplayer.resume()
        }
    }

    override fun onStartChanged(startTime: Int) {
        // startTime is in seconds, so 12 seeks to 12000 ms.
        activity.exoplayer.seekTo(startTime * 1000L)
    }

    override fun onPress() {
        activity.wasPlaying = activity.exoplayer.isPlaying()
        activity.exoplayer.pause()
    }
}
