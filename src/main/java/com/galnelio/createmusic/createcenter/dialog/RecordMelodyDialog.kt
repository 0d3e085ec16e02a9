/*
 * A bottom dialog that records a melody, plays it back, and reports the result. A single toggle
 * flag and a two-value state drive both modes: in RECORD_STATE_NONE the toggle starts or stops the
 * recorder, and in RECORD_STATE_DATA it starts or pauses playback. Both helpers share one
 * MainScope. Their callbacks feed the bar and the time text, and both finish callbacks go through
 * onRecordingStopped. Save and cancel post a MelodyRecordFinishEvent with the recorded seconds and
 * then dismiss.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.event.MelodyRecordFinishEvent
import com.galnelio.createmusic.createcenter.helper.PCMPlayingHelper
import com.galnelio.createmusic.createcenter.helper.PCMRecordingHelper
import com.galnelio.createmusic.databinding.FragmentRecordMelodyBinding
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.ext.setViewHeight
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class RecordMelodyDialog : BaseBottomDialogFragment<FragmentRecordMelodyBinding, BaseViewModel>() {

    private var recording = false;
    private var playAnimView: LottieToggleAnimateView? = null
    private var recordAnimView: LottieToggleAnimateView? = null
    /**
     * Set from the recorder's position in milliseconds divided by 1000f, so 10500 ms gives 10.5.
     */
    private var recordedSeconds: Float = 0f
    /**
     * RECORD_STATE_NONE (1) means no accepted take yet. RECORD_STATE_DATA (0) means a take exists
     * and the toggle controls playback.
     */
    private var state: Int = RECORD_STATE_NONE
    /**
     * Created with the fragment and handed to both helpers. It is cancelled in onDestroy.
     */
    private val scope: CoroutineScope = MainScope()
    private var playingHelper: PCMPlayingHelper = PCMPlayingHelper(scope)
    private var recordingHelper: PCMRecordingHelper = PCMRecordingHelper(scope)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentRecordMelodyBinding {
        return FragmentRecordMelodyBinding.inflate(inflater)
    }

    /**
     * Flips the recording flag first, then acts on the new value together with state. A stop in
     * NONE keeps the take only when recordedSeconds is above 10: 10.5 moves to DATA, while exactly
     * 10.0 is discarded. A stop in DATA only pauses playback, so the next start can resume it.
     */
    private fun toggleRecording() {
        recording = !recording
        if (recording) { //start
            if(state == RECORD_STATE_NONE) {
                recordAnimView?.toggle()
                recordingHelper.start()
            } else {
                playAnimView?.toggle()
                playingHelper.start()
            }
        } else {//pause
            if(state == RECORD_STATE_NONE) {
               if(recordedSeconds <= 10) {
                   recordAnimView?.toggle()
                   recordingHelper.stop()
                   //长度小于10秒，算无效
                   state = RECORD_STATE_NONE
                   updateViewState()
                   binding.commonBar.reset()
                   // The reset to 00:00 is delayed by 500 ms. This lets updates already posted
                   // from the position callback apply first, so they don't overwrite it.
                   binding.durationText.postDelayed({ resetTimeText() }, 500)
                   CTMToast.show("录音长度需要大于10秒")
               } else  {
                   recordAnimView?.toggle()
                   recordingHelper.stop()
                   state = RECORD_STATE_DATA
                   updateViewState()
               }
            } else {
                playAnimView?.toggle()
                playingHelper.pause()
            }
        }
    }

    /**
     * Makes the background image exactly as tall as the controls block.
     */
    private fun adjustImageBgHeight() {
        val imgBg = binding.imgBg
        setViewHeight(imgBg, binding.controlsLayout.height)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Runs after layout, because controlsLayout reports a height of 0 before then.
        binding.controlsLayout.post(this::adjustImageBgHeight)
        // Playback is tied to the recordAnimation view and recording to countdownAnimation,
        // despite the names. updateViewState shows only one of the two at a time.
        playAnimView = LottieToggleAnimateView(binding.recordAnimation, false)
        recordAnimView = LottieToggleAnimateView(binding.countdownAnimation, false)
        recordingHelper.setDuration(binding.commonBar.durationMs)
        recordingHelper.setOnPositionChanged {
            binding.commonBar.position = it
            // An integer division that truncates, so 10999 ms shows as 10 seconds.
            updateTimeDisplay(it / 1000)
            recordedSeconds = (it / 1000f)
        }
        recordingHelper.setOnValueChanged {
            binding.commonBar.setValue(it)
        }
        playingHelper.setOnPositionChanged {
            binding.commonBar.position = it
            binding.commonBar.flush()
        }
        recordingHelper.setOnFinished(this::callRecordingStopped)
        playingHelper.setOnFinished(this::callRecordingStopped)
        binding.countdownAnimation.setOnClickListener(this::onRecordClick)
        binding.recordAnimation.setOnClickListener(this::onPauseClick)
        binding.actionIcon.setOnClickListener(this::onCancelClick)
        binding.subtitleText.setOnClickListener(this::onResetClick)
        binding.titleText.setOnClickListener(this::onSaveClick)
    }

    private fun onRecordClick(view: View) {
        toggleRecording()
    }
    private fun onPauseClick(view: View) {
        toggleRecording()
    }

    private fun onCancelClick(view: View) {
        //取消录音
        LiveEventBus.get(MelodyRecordFinishEvent::class.java).post(MelodyRecordFinishEvent(false, recordedSeconds))
        dismiss()
    }

    /**
     * Pauses through toggleRecording first so the animation and flag stay in step. It then stops
     * both helpers, returns to NONE, and deletes the file at CTMFileUtils.getRecordPath().
     */
    private fun onResetClick(view: View) {
        if(recording) {
            toggleRecording()
        }
        playingHelper.stop()
        recordingHelper.stop()
        state = RECORD_STATE_NONE
        binding.recordAnimation.visibility = View.GONE
        binding.countdownAnimation.visibility = View.VISIBLE
        binding.commonBar.reset()
        CTMFileUtils.deleteFile(CTMFileUtils.getRecordPath())
    }

    private fun onSaveClick(view: View) {
        if(state == RECORD_STATE_NONE) {
           CTMToast.show("还没录好")
        } else {
            LiveEventBus.get(MelodyRecordFinishEvent::class.java).post(MelodyRecordFinishEvent(true, recordedSeconds))
            dismiss()
        }
    }
    /**
     * Only acts when the flag is still set, so a stop the user already handled through the toggle
     * is not handled twice. The view work is posted to the main looper.
     */
    fun onRecordingStopped() {
        if (recording) {
            recording = false
            Handler(Looper.getMainLooper()).post {
               onPlayEnded()
            }
        }
    }
    /**
     * When recording ends on its own, the take moves to DATA with no 10-second check, unlike a
     * manual stop.
     */
    private fun onPlayEnded() {
        if(state == RECORD_STATE_NONE) {
            //录音中停止
            recordAnimView?.toggle()
            state = RECORD_STATE_DATA
            updateViewState()
        } else {
            //播放停止
            playAnimView?.toggle()
        }
    }

    private fun callRecordingStopped() {
        onRecordingStopped()
    }

    private fun updateTimeDisplay(duration: Int) {
        postTimeText(duration)
    }
    private fun resetTimeText() {
        postTimeText(0)
    }
    private fun postTimeText(duration: Int) {
        Handler(Looper.getMainLooper()).post {
            applyTimeText(duration)
        }
    }

    /**
     * Splits seconds into minutes and seconds, padding seconds below 10. For example, 75 gives
     * "01:15" and 65 gives "01:05".
     */
    private fun applyTimeText(duration: Int) {
        val totalSeconds: Int = duration
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        if (seconds > 9) {
            binding.durationText.text = "0$minutes:$seconds"
        } else {
            binding.durationText.text = "0$minutes:0$seconds"
        }
    }

    private fun updateViewState() {
        if (state == RECORD_STATE_NONE) {
            binding.recordAnimation.visibility = View.GONE
            binding.countdownAnimation.visibility = View.VISIBLE
        } else {
            binding.recordAnimation.visibility = View.VISIBLE
            binding.countdownAnimation.visibility = View.GONE
        }
        // Moves the bar back to the start whenever the mode changes.
        binding.commonBar.position = 0
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {
        const val RECORD_STATE_NONE = 1
        const val RECORD_STATE_DATA = 0
        /**
         * Does nothing when manager is null. Turning off isCancelable means back press and outside
         * taps don't dismiss the dialog.
         */
        fun show(manager: FragmentManager?) {
            manager?.let {
                val dialog = RecordMelodyDialog()
                dialog.isCancelable = false
                dialog.show(it,"RecordMelodyDialog")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the shared scope ends work that either helper launched in it, and then both
        // helpers are stopped.
        scope.cancel()
        recordingHelper.stop()
        playingHelper.stop()
    }
}
