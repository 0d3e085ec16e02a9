/*
 * Console panel for one recorded voice, built from RecordingVoiceBean and RecordingModeBean
 * arguments. Volume, mute and sound-image controls write changes into the voice bean and broadcast
 * volume and sound-image values through LiveEventBus; drags post live values, and releasing a
 * slider also stores them. Muting dims and disables the volume slider.
 */
package com.galnelio.createmusic.work.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentRecordingSoundConsoleVoiceBinding
import com.galnelio.createmusic.weight.CTMCenterIndicateSeekBar
import com.galnelio.createmusic.weight.CTMSeekBar
import com.galnelio.createmusic.work.event.ChangeVoiceImageEvent
import com.galnelio.createmusic.work.event.ChangeVoiceVolumeEvent
import com.galnelio.createmusic.work.model.RecordingModeBean
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.view.RecordingVoiceAligningView
import com.jeremyliao.liveeventbus.LiveEventBus

class RecordingSoundConsoleVoiceFragment : BaseFragment<FragmentRecordingSoundConsoleVoiceBinding, BaseViewModel>(){

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? {
        return FragmentRecordingSoundConsoleVoiceBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<*> {
        return BaseViewModel::class.java
    }

override fun initView(view: View) {
    super.initView(view)
    // Both beans come from the arguments; without a voice nothing is set up.
    val mode = arguments?.getSerializable("key_recording_mode") as? RecordingModeBean
    val voice = arguments?.getSerializable("key_recording_voice") as? RecordingVoiceBean
    voice ?: return
    // A missing mode only skips the aligning view. Mode 0 counts as free mode, which sets the
    // aligning view to recording and disables it; any other mode leaves it enabled and not
    // recording.
    mode?.let { safeMode ->
        val isfreeModel = safeMode.mode == 0
        viewBinding.aligningView.apply {
            voiceBean = voice
            currentTime = voice.voiceAligningTime
            aligningMode = voice.index
            // Scrolling to the saved alignment time is posted to contentView so it runs after the
            // current layout pass.
            binding.contentView.post(createAligningRunnable(this, voice))
            isRecording = isfreeModel
            isEnabled = !isfreeModel
        }
    }
    viewBinding.soundEffectView.setData(voice)
    // The bean holds volume as a fraction while the slider uses percent, e.g. 0.75 shows as 75;
    // toInt truncates.
    viewBinding.seekBarVolume.progress = (voice.voiceVolume * 100).toInt()
    viewBinding.seekBarVolume.setOnCTMSeekBarChangerListener(object : CTMSeekBar.OnCTMSeekBarChangeListener {
        override fun onSeekStop() {
            // Only releasing the slider saves the volume into the bean; e.g. progress 40 stores
            // and posts 0.4.
            val progress = viewBinding.seekBarVolume.progress
            val volume = progress / 100f
            voice.voiceVolume = volume
            LiveEventBus.get(ChangeVoiceVolumeEvent::class.java)
                .post(ChangeVoiceVolumeEvent(voice.voiceVolume))
        }
        // Live drag values are posted but not stored, so the bean keeps the last released volume.
        override fun onProgressChanged(primaryProgress: Int) {
            val progress = primaryProgress
            val volume = progress / 100f
            LiveEventBus.get(ChangeVoiceVolumeEvent::class.java)
                .post(ChangeVoiceVolumeEvent(volume))
        }
    })
    // Initial icon and slider state follow the saved mute flag.
    if (voice.isMute) {
        viewBinding.ivMute.isSelected = true
        viewBinding.ivMute.setImageResource(R.drawable.icon_recording_enable)
        setVolumeEnabled(false)
    } else {
        viewBinding.ivMute.isSelected = false
        viewBinding.ivMute.setImageResource(R.drawable.icon_recording_disable)
        setVolumeEnabled(true)
    }
    // 声音静音
    viewBinding.ivMute.setOnClickListener {
        voice.isMute = !voice.isMute
        if (voice.isMute) {
            viewBinding.ivMute.isSelected = true
            viewBinding.ivMute.setImageResource(R.drawable.icon_recording_enable)
            setVolumeEnabled(false)
        } else {
            viewBinding.ivMute.isSelected = false
            viewBinding.ivMute.setImageResource(R.drawable.icon_recording_disable)
            setVolumeEnabled(true)
        }
    }
    // Sound image is kept in the bean as the raw slider progress but posted as progress / 100,
    // e.g. 50 gives 0.5.
    viewBinding.seekBarSoundImage.progress = voice.soundImageNum
    viewBinding.seekBarSoundImage.setOnCTMSeekBarChangeListener(object : CTMCenterIndicateSeekBar.OnCTMSeekBarChangeListener {
        override fun onStopTracking() {
            voice.soundImageNum = viewBinding.seekBarSoundImage.progress
            LiveEventBus.get(ChangeVoiceImageEvent::class.java).post(
                ChangeVoiceImageEvent((viewBinding.seekBarSoundImage.progress / 100f))
            )
        }

        override fun onProgressChanged() {
            LiveEventBus.get(ChangeVoiceImageEvent::class.java).post(
                ChangeVoiceImageEvent(viewBinding.seekBarSoundImage.progress / 100f)
            )
        }
    })
}

    /**
     * Reads voiceAligningTime when the runnable runs, not when it is created.
     */
    private fun createAligningRunnable(aligningView: RecordingVoiceAligningView, voiceBean: RecordingVoiceBean): Runnable = Runnable {
        aligningView.scrollToAligningTime(voiceBean.voiceAligningTime)
    }

    /**
     * Disabling also dims the volume slider to half opacity; the mute toggle calls this.
     */
    fun setVolumeEnabled(isEnabled: Boolean) {
        viewBinding.seekBarVolume.isEnabled = isEnabled
        if (isEnabled) {
            viewBinding.seekBarVolume.alpha = 1f
        } else {
            viewBinding.seekBarVolume.alpha = 0.5f
        }
    }
}
