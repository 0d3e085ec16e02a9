/*
 * Hosts the recording screen's bottom bar: restart, service and save controls, a Lottie record
 * button, and a loading image that spins. Construction inflates the layout, disables and dims
 * every control and the record toggle, starts the spinner, and then attaches the click handlers
 * for service, save and record. Callers turn controls back on through the four set...Enabled
 * methods. Recording state is kept in isPaused, isRecording and workProject.
 */
package com.galnelio.createmusic.work.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.ServiceChatClickListener
import com.galnelio.createmusic.databinding.ViewRecordingBottomBinding
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView
import com.galnelio.createmusic.work.model.WorkProject

class RecordingBottomView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    val binding: ViewRecordingBottomBinding =
        ViewRecordingBottomBinding.bind(View.inflate(context, R.layout.view_recording_bottom, this))

    private val toggleAnimateView = LottieToggleAnimateView(binding.lottieRecord, false)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. So this block runs
     * after binding and toggleAnimateView exist, but before the spinner starts and before any
     * click listener is attached.
     */
    init {
        setRestartEnabled(false)
        setServiceEnabled(false)
        setSaveButtonEnabled(false)
        setRecordEnabled(false)
        toggleAnimateView.setEnabledWithAlpha(false)
    }

    // Spins the image endlessly, one turn per second
    private val rotationAnimator: ObjectAnimator? =
        ObjectAnimator.ofFloat(
            binding.imgLoading,
            "rotation",
            0f,
            360f
        ).apply {
            this?.duration = 1000
            this?.interpolator = LinearInterpolator()
            this?.repeatCount = ValueAnimator.INFINITE
            this?.start()
        }

    init {
        // Save and record share one listener type; the second argument tells which control fired,
        // 0 for record and 1 for save.
        binding.tvService.setOnClickListener(ServiceChatClickListener(10))
        binding.tvSave.setOnClickListener(RecordingBottomClickListener(this, 1))
        binding.lottieRecord.setOnClickListener(RecordingBottomClickListener(this, 0))
    }

    /**
     * A disabled control both refuses clicks and drops to 30% alpha, and enabling it restores full
     * alpha. The other three setters follow the same pattern for their own control.
     */
    fun setRestartEnabled(enabled: Boolean) {
        binding.tvRestart.isEnabled = enabled
        binding.tvRestart.alpha = if (enabled) 1f else 0.3f
    }

    fun setServiceEnabled(enabled: Boolean) {
        binding.tvService.isEnabled = enabled
        binding.tvService.alpha = if (enabled) 1f else 0.3f
    }

    fun setSaveButtonEnabled(enabled: Boolean) {
        binding.tvSave.isEnabled = enabled
        binding.tvSave.alpha = if (enabled) 1f else 0.3f
    }

    fun setRecordEnabled(enabled: Boolean) {
        binding.lottieRecord.isEnabled = enabled
        binding.lottieRecord.alpha = if (enabled) 1f else 0.3f
    }

    var isPaused = false

    /**
     * The setter only stores the value. Nothing in this view reads it back.
     */
    var isRecording = false
        set(value) {
            field = value
        }

    var workProject: WorkProject? = null
        set(value) {
            field = value
        }
}
