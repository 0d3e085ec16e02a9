/*
 * Play bar for lyric editing, made of a Lottie play button and a CommonPlayProgressView. Both are
 * driven by the RecordingLyricScrollViewModel scoped to the hosting context. That context must be
 * both a ViewModelStoreOwner and a LifecycleOwner, or the casts fail during construction. Progress
 * emitted by the view model moves the bar, and when isLoopEnabled turns true the bar resets to
 * zero. togglePlay flips isLoopEnabled, and play-button clicks go to RecordingViewClickListener
 * with argument 1.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.databinding.ViewEditLyricScrollPlayBinding
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView
import com.galnelio.createmusic.work.viewmodel.RecordingLyricScrollViewModel

class RecordingEditLyricScrollPlayView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    private val binding =
        ViewEditLyricScrollPlayBinding.bind(View.inflate(context, R.layout.view_edit_lyric_scroll_play, this))

    val viewPlayProgress: CommonPlayProgressView get() = binding.viewPlayProgress

    private val viewModel: RecordingLyricScrollViewModel =
        ViewModelProvider(context as ViewModelStoreOwner).get(
            RecordingLyricScrollViewModel::class.java
        )

    private val toggleAnimateView = LottieToggleAnimateView(binding.lottiePlay, true)

    init {
        // This is skipped in the layout editor preview. The observers below still run there.
        if (!isInEditMode) {
            binding.lottiePlay.setOnClickListener(RecordingViewClickListener(this, 1))
        }

        viewModel.progress.observe(this.context as LifecycleOwner) {
            setCurrentPlayTime(it.toLong())
        }

        viewModel.isLoopEnabled.observe(this.context as LifecycleOwner) {
            // Starting playback restarts the bar from 0. Stopping it leaves the bar where it is.
            if (it) {
                binding.viewPlayProgress.setCurrentPlayTime(0)
            }
        }
    }

    /**
     * Disabling also disables the play toggle and the progress bar, and dims the whole view to
     * half alpha.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        toggleAnimateView.setEnabledWithAlpha(enabled)
        binding.viewPlayProgress.isEnabled = enabled
        this.alpha = if (enabled) 1.0f else 0.5f
    }

    /** The play button: starts or stops playback with the lyric timing run (isLoopEnabled). */
    fun togglePlay() {
        // A null value counts as not playing, so the first toggle sets the flag to true.
        val playing = viewModel.isLoopEnabled.value == true
        viewModel.isLoopEnabled.value = !playing
    }

    fun setTotalTime(totalTime: Long) {
        binding.viewPlayProgress.setTotalTime(totalTime)
    }

    fun setCurrentPlayTime(currentPlayTime: Long) {
        binding.viewPlayProgress.setCurrentPlayTime(currentPlayTime)
    }
}
