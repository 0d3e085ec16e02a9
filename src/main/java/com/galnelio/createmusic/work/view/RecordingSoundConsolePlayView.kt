/*
 * A playback bar with a play/pause toggle, a seek bar and current/total time labels. The seek bar
 * works in percent of the project's accompanyDuration. User actions go out as events: a tap flips
 * the local playing flag and posts AudioPlayPauseEvent, and releasing the seek bar posts
 * AudioSeekToEvent with a position derived from that percent. Outside code drives it back through
 * setPlayerProgress and setRecordingMode. setWorkProject must run first, because seeking and
 * moving the bar both need the duration.
 */
package com.galnelio.createmusic.work.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingSoundConsolePlayBinding
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.work.event.AudioPlayPauseEvent
import com.galnelio.createmusic.work.event.AudioSeekToEvent
import com.galnelio.createmusic.work.model.RecordingModeBean
import com.galnelio.createmusic.work.model.WorkProject
import com.jeremyliao.liveeventbus.LiveEventBus

class RecordingSoundConsolePlayView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding = ViewRecordingSoundConsolePlayBinding.bind(
        View.inflate(context, R.layout.view_recording_sound_console_play, this)
    )
    private var workProject: WorkProject? = null
    /**
     * Local copy of the play state. Taps toggle it, and setRecordingMode overwrites it from the
     * mode bean.
     */
    private var playing = false

    init {
        binding.imagePlay.setOnClickListener {
            if (playing) {
                binding.imagePlay.setImageResource(R.drawable.ic_recording_play)
                playing = false
            } else {
                binding.imagePlay.setImageResource(R.drawable.ic_recording_play_pause)
                playing = true
            }
            // Posted after the flip, so the event carries the new state.
            LiveEventBus.get(AudioPlayPauseEvent::class.java).post(AudioPlayPauseEvent(playing))
        }
        binding.seekbarPlay.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Dragging emits nothing; a seek is sent only when the touch ends.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                workProject?.let {
                    // Maps percent to a position, for example progress 25 with a duration of
                    // 200000 gives 50000f, posted as 50000L.
                    val seekProgress = seekBar.progress / 100f * it.accompanyDuration
                    val seekToEvent = AudioSeekToEvent(seekProgress.toLong())
                    LiveEventBus.get(AudioSeekToEvent::class.java).post(seekToEvent)
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    fun setPlayerProgress(progress: Long) {
        // The time label updates even when no project is set; only the bar needs the duration.
        binding.textCurrentTime.text = DateUtils.getMillisToTime(progress, "mm:ss")
        workProject?.let {
            // Inverse of the seek mapping: 50000 of 200000 gives 25. With a duration of 0 the
            // float division gives NaN or Infinity, and toInt turns these into 0 or Int.MAX_VALUE.
            val accompanyProgress = progress.toFloat() / it.accompanyDuration * 100
            binding.seekbarPlay.progress = accompanyProgress.toInt()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setWorkProject(workProject: WorkProject) {
        this.workProject = workProject
        binding.textTotalTime.text = DateUtils.getMillisToTime(workProject.accompanyDuration, "mm:ss")
    }

    @SuppressLint("SetTextI18n")
    fun setRecordingMode(recordingMode: RecordingModeBean?) {
        recordingMode?.let {
            // Mode 0 hides the whole bar, while a null bean leaves both visibility and the play
            // state unchanged.
            if (it.mode == 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Syncs the flag so the next tap toggles from the real state; the pause icon shows
                // while playing.
                playing = it.isPlayOrRecording
                if (playing) {
                    binding.imagePlay.setImageResource(R.drawable.ic_recording_play_pause)
                } else {
                    binding.imagePlay.setImageResource(R.drawable.ic_recording_play)
                }
            }
        }
    }

}
