/*
 * Reacts to LiveData events for the AI singer publish screen, and the type code decides which
 * payload is expected. Type 0 applies a changed sound effect to the audio helper. Any other type
 * treats the value as playback progress: it updates the time views and loops playback.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.lifecycle.Observer
import com.galnelio.createmusic.work.event.AudioProgressEvent
import com.galnelio.createmusic.work.event.ChangeSoundEffectEvent

@Suppress("DEPRECATION")
class AiSingerPublishObserver(
    @JvmField val activity: AiSingerPublishActivity,
    @JvmField val type: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                // A payload of the wrong class throws ClassCastException here, so each instance
                // must observe only its matching event source.
                it as ChangeSoundEffectEvent
                val soundEffect = it.recordingVoiceBean.soundEffect
                if (soundEffect != null) {
                    activity.audioHelper.applySoundEffect(soundEffect)
                }
            }
            else -> {
                it as AudioProgressEvent
                activity.binding.tpp.setCurrentPlayTime(it.progress)
                activity.binding.lrcFloatLayout.setCurTime(it.progress)

                activity.workProject?.apply {
                    // When progress reaches the accompaniment duration, playback seeks back to 0,
                    // so playback loops; with no work project loaded there is no loop.
                    if (it.progress >= accompanyDuration) {
                        activity.audioHelper.seekTo(0)
                    }
                }
            }
        }
    }
}
