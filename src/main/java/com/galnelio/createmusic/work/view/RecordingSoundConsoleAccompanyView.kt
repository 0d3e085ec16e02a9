/*
 * A console panel for the accompaniment track, with a volume slider, a pitch segment bar and a
 * mute button. Each user change is written into the WorkProject given to setWorkProject and
 * broadcast as an event on LiveEventBus, so players elsewhere can react. The pitch and mute
 * handlers post their events even before a project is set, but they store nothing until one is.
 * setWorkProject goes the other way and loads the project's pitch, volume and mute state into the
 * controls without posting anything.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingSoundConsoleAccompanyBinding
import com.galnelio.createmusic.weight.CTMSeekBar
import com.galnelio.createmusic.weight.CTMSegmentSeekbarLayout
import com.galnelio.createmusic.work.event.ChangeAccompanyMuteEvent
import com.galnelio.createmusic.work.event.ChangeAccompanyVolumeEvent
import com.galnelio.createmusic.work.event.ChangePitchEvent
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.utils.RecordingUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class RecordingSoundConsoleAccompanyView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Inflates the layout into this view and binds to it, so the views exist before init attaches
     * listeners.
     */
    private val binding = ViewRecordingSoundConsoleAccompanyBinding.bind(
        View.inflate(context, R.layout.view_recording_sound_console_accompany, this)
    )
    /**
     * Stays null until setWorkProject, and while it is null every write to the project is skipped.
     */
    private var workProject: WorkProject? = null

    init {
        binding.seekbarAccompanyVolume.setOnCTMSeekBarChangerListener(object : CTMSeekBar.OnCTMSeekBarChangeListener {
            // Live feedback while dragging: the value is posted but not saved to the project, and
            // progress is read as a percent, so 75 posts 0.75.
            override fun onVolumeChanged(i: Int) {
                LiveEventBus.get(ChangeAccompanyVolumeEvent::class.java).post(ChangeAccompanyVolumeEvent(i.toFloat() / 100))
            }

            // On release the value is first saved to the project and then posted; with no project,
            // nothing is posted at all.
            override fun onVolumeChangeFinished() {
                workProject?.let {
                    it.accompanyVolume = binding.seekbarAccompanyVolume.progress.toFloat() / 100
                    LiveEventBus.get(ChangeAccompanyVolumeEvent::class.java).post(ChangeAccompanyVolumeEvent(it.accompanyVolume))
                }
            }
        })
        binding.segmentSeekbarPitch.setOnSelectListener(object : CTMSegmentSeekbarLayout.OnSelectListener {
            // Intermediate selections are ignored, and the pitch is applied only when tracking
            // stops.
            override fun onItemSelected(position: Int) {

            }

            override fun onTrackingStopped() {
                // Reads the offset at the bar's current position and converts it to Int; this
                // assumes that position is a valid index into pitchOffsets.
                val pitch: Int = Integer.valueOf(RecordingUtil.pitchOffsets[binding.segmentSeekbarPitch.position])
                workProject?.pitch = pitch
                LiveEventBus.get(ChangePitchEvent::class.java).post(ChangePitchEvent(pitch))
            }
        })
        binding.imageAccompanyVoice.setOnClickListener {
            // The selected state means muted, so a tap flips it. Unmuting re-enables the volume
            // slider and muting greys it out.
            if (binding.imageAccompanyVoice.isSelected) {
                workProject?.isAccompanyMute = false
                binding.imageAccompanyVoice.isSelected = false
                binding.imageAccompanyVoice.setImageResource(R.drawable.ic_recording_console_accompany_voice_selector)
                setSeekbarVoiceVolumeEnable(true)
                LiveEventBus.get(ChangeAccompanyMuteEvent::class.java).post(ChangeAccompanyMuteEvent(false))
            } else {
                workProject?.isAccompanyMute = true
                binding.imageAccompanyVoice.isSelected = true
                binding.imageAccompanyVoice.setImageResource(R.drawable.ic_recording_console_accompany_closed_voice_selector)
                setSeekbarVoiceVolumeEnable(false)
                LiveEventBus.get(ChangeAccompanyMuteEvent::class.java).post(ChangeAccompanyMuteEvent(true))
            }
        }
    }

    /**
     * Dims the volume slider to half opacity while it is disabled, which marks it as inactive
     * while the track is muted.
     */
    private fun setSeekbarVoiceVolumeEnable(enable: Boolean) {
        binding.seekbarAccompanyVolume.isEnabled = enable
        if (enable) {
            binding.seekbarAccompanyVolume.alpha = 1f
        } else {
            binding.seekbarAccompanyVolume.alpha = 0.5f
        }
    }

    fun setWorkProject(workProject: WorkProject) {
        this.workProject = workProject
        val dataSource = RecordingUtil.pitchOffsets
        // Falls back to position 5 when no offset matches the stored pitch. The loop reads indices
        // 0 to 10, so pitchOffsets needs at least 11 entries, and if values repeat the last match
        // wins.
        var index = 5
        for (i in 0..10) {
            if (RecordingUtil.pitchOffsets[i].toInt() == workProject.pitch) {
                index = i
            }
        }
        binding.segmentSeekbarPitch.setDataWithPosition(index, dataSource.toMutableList())
        // Converts the 0–1 volume to a percent, for example 0.8 becomes 80; toInt truncates any
        // fraction.
        binding.seekbarAccompanyVolume.progress = (workProject.accompanyVolume * 100).toInt()
        // Mirrors the stored mute state onto the button and the slider without posting an event.
        workProject.isAccompanyMute.let {
            if (it) {
                binding.imageAccompanyVoice.isSelected = true
                binding.imageAccompanyVoice.setImageResource(R.drawable.ic_recording_console_accompany_closed_voice_selector)
                setSeekbarVoiceVolumeEnable(false)
            } else {
                binding.imageAccompanyVoice.isSelected = false
                binding.imageAccompanyVoice.setImageResource(R.drawable.ic_recording_console_accompany_voice_selector)
                setSeekbarVoiceVolumeEnable(true)
            }
        }
    }
}
