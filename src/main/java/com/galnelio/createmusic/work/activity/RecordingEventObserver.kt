/*
 * Applies recording-screen events to the native audio engine and the views, as an androidx
 * Observer whose constructor kind fixes which event class each value is cast to: 0 to 12 as
 * labeled, and any other kind as a voice volume change. Accompaniment actions use track 5. Voice
 * actions use the track the recorder currently points at, and they are skipped when no project is
 * loaded. The headset branch is the longest path: it clears the recording and playing state,
 * updates the tip and the project, pauses, stops the recorder and the Oboe stream, then restarts
 * according to the queried stream state.
 */
package com.galnelio.createmusic.work.activity

import android.view.View
import androidx.lifecycle.Observer
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.work.event.AudioSeekToEvent
import com.galnelio.createmusic.work.event.ChangeAccompanyMuteEvent
import com.galnelio.createmusic.work.event.ChangeAccompanyVolumeEvent
import com.galnelio.createmusic.work.event.ChangeAligningEvent
import com.galnelio.createmusic.work.event.ChangePitchEvent
import com.galnelio.createmusic.work.event.ChangeRecordingVoiceEvent
import com.galnelio.createmusic.work.event.ChangeSoundEffectEvent
import com.galnelio.createmusic.work.event.ChangeVoiceImageEvent
import com.galnelio.createmusic.work.event.ChangeVoiceMuteEvent
import com.galnelio.createmusic.work.event.ChangeVoiceVolumeEvent
import com.galnelio.createmusic.work.event.HeadsetStatusEvent
import com.galnelio.createmusic.work.event.RecordingPeakEvent
import com.galnelio.createmusic.work.event.TestSelectGuideSingEvent
import com.galnelio.createmusic.work.event.UiSeekToEvent
import com.galnelio.createmusic.work.helper.AudioHelper
import com.galnelio.createmusic.work.model.SoundEffectBean

class RecordingEventObserver<T : Any>(
    private val activity: RecordingActivity,
    private val kind: Int
) : Observer<T> {
    override fun onChanged(value: T) {
        val data: Any = value
        when (kind) {
            0 -> { // ChangeAccompanyMuteEvent
                // The bare cast smart-casts data for the rest of the branch, and it throws if this
                // kind was paired with another event type.
                data as ChangeAccompanyMuteEvent
                // 伴奏为 5 号音轨
                RsAudio.setMute(data.isMute, 5)
            }
            1 -> { // ChangeVoiceImageEvent
                data as ChangeVoiceImageEvent
                if (activity.workProject != null) {
                    val helper = activity.audioHelper
                    RsAudio.setPan(helper.recorder.currentTrack(), data.pan)
                    AudioHelper::class.java.toString()
                }
            }
            2 -> { // ChangeVoiceMuteEvent
                data as ChangeVoiceMuteEvent
                if (activity.workProject != null) {
                    val helper = activity.audioHelper
                    RsAudio.setMute(data.isMute, helper.recorder.currentTrack())
                    AudioHelper::class.java.toString()
                }
            }
            3 -> { // ChangePitchEvent
                data as ChangePitchEvent
                RsAudio.setPitch(data.pitch)
            }
            4 -> { // ChangeRecordingVoiceEvent
                data as ChangeRecordingVoiceEvent
                // This return exits onChanged, so with no project neither the voice view nor the
                // helper is updated.
                val project = activity.workProject ?: return
                activity.binding.voiceView
                    .bindWorkProject(project, activity.audioHelper, false)
                val helper = activity.audioHelper
                helper.setVoiceFilePath(data.recordingVoiceBean.voiceFilePath)
            }
            5 -> { // TestSelectGuideSingEvent
                data as TestSelectGuideSingEvent
                // The flag is inverted, so a selected event calls selectGuideSing(false).
                RsAudio.selectGuideSing(!data.isSelected)
            }
            6 -> { // RecordingPeakEvent
                data as RecordingPeakEvent
                activity.binding.indicatorContainer.setPcmData(data.bean)
            }
            7 -> { // AudioSeekToEvent
                data as AudioSeekToEvent
                // Posting defers the seek until the view's message queue runs it, instead of
                // seeking inside this callback.
                activity.binding.indicatorContainer.post { activity.seekTo(data.ms) }
            }
            8 -> { // HeadsetStatusEvent
                data as HeadsetStatusEvent
                val helper = activity.audioHelper
                // Recording and playing are switched off in the activity first, each only if it
                // was active.
                var stopRecordingOrNot = helper.isRecording()
                if (stopRecordingOrNot) {
                    activity.setRecording(false)
                }
                val stopPlayOrNot = RsAudio.isPlaying()
                if (stopPlayOrNot) {
                    activity.isPlaying = false
                }
                val binding = activity.binding
                // Status 0 shows the headset tip, and any other status hides it.
                if (data.status == 0) {
                    binding.headsetTip.visibility = View.VISIBLE
                } else {
                    binding.headsetTip.visibility = View.GONE
                }
                val project = activity.workProject
                project?.headSetStatus = data.status
                helper.pausePlayback()
                // The flag is reused here: it now asks whether the helper is in RECORDING mode,
                // which decides whether the recorder itself is stopped.
                stopRecordingOrNot = helper.mode == AudioHelper.Mode.RECORDING
                if (stopRecordingOrNot) {
                    helper.recorder.stop()
                }
                RsAudio.stopOboe()
                val mode = RsAudio.queryOboeState()
                // Trace: state 9 reopens the stream, state 5 restarts playback only, and state 3
                // or lower leaves the stream stopped after stopOboe.
                if (mode > 7) {
                    RsAudio.openOboeStream()
                } else if (mode > 3) {
                    RsAudio.startOboePlayback()
                }
                RsAudio.validTracksForDebugPath().toString()
                RsAudio.validTracksForDebugVolum().toString()
                RsAudio.validTracksForDebugMute().toString()
                RsAudio.validTracksForDebugFile().toString()
            }
            9 -> { // ChangeSoundEffectEvent
                data as ChangeSoundEffectEvent
                // A voice without a sound effect ends the callback here.
                val effect: SoundEffectBean = data.recordingVoiceBean.soundEffect ?: return
                effect.name
                if (activity.workProject != null) {
                    activity.audioHelper.applySoundEffect(effect)
                }
            }
            10 -> { // ChangeAligningEvent
                data as ChangeAligningEvent
                if (activity.workProject != null) {
                    // The offset is negated, so a 120 ms aligning event sets the track's offset to
                    // -120.
                    RsAudio.setOffset(data.track, -data.ms)
                    AudioHelper::class.java.toString()
                }
            }
            11 -> { // UiSeekToEvent
                data as UiSeekToEvent
                // This moves only the lyric and indicator clocks; unlike AudioSeekToEvent, it does
                // not seek the audio.
                activity.binding.lyricController.setCurTime(data.ms)
                activity.binding.indicatorContainer.setCurTime(data.ms)
            }
            12 -> { // ChangeAccompanyVolumeEvent
                data as ChangeAccompanyVolumeEvent
                // 音量参数为 音轨号 * 10 + 音量，伴奏为 5 号音轨
                RsAudio.setVolume(data.volume + 50.0f)
            }
            else -> { // ChangeVoiceVolumeEvent
                data as ChangeVoiceVolumeEvent
                if (activity.workProject != null) {
                    val helper = activity.audioHelper
                    // This uses the same track * 10 + volume encoding as the accompaniment, so
                    // track 2 at volume 7 sends 27.0.
                    RsAudio.setVolume(helper.recorder.currentTrack() * 10.0f + data.volume)
                    AudioHelper::class.java.toString()
                }
            }
        }
    }
}
