/*
 * Hosts the scrolling lyric view and a blinking scroll hint, and wires both to the same
 * RecordingLyricScrollViewModel that the bottom bar uses. The isAutoScrolling value shows or hides
 * the hint and starts or stops its alpha animation. Progress changes go to a
 * RecordingLyricScrollObserver, and each nextLineEvent advances the lyric view by one line. The
 * playback time and the project are pushed in from outside and forwarded to the lyric view. The
 * context must be both a ViewModelStoreOwner and a LifecycleOwner.
 */
package com.galnelio.createmusic.work.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingLyricScrollContentBinding
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.viewmodel.RecordingLyricScrollViewModel

class RecordingLyricScrollContentView : ConstraintLayout {

    @JvmField val binding: ViewRecordingLyricScrollContentBinding
    @JvmField val alphaAnimator: ObjectAnimator

    /**
     * The generated setter is renamed because on the JVM it would have the same signature as
     * setWorkProject(WorkProject) below.
     */
    @set:JvmName("setWorkProjectValue")
    var workProject: WorkProject? = null
    val viewLyric: RecordingLyricScrollView
        get() = binding.lyricScrollView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.view_recording_lyric_scroll_content, this)
        binding = ViewRecordingLyricScrollContentBinding.bind(view)
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
            RecordingLyricScrollViewModel::class.java
        )
        // One cycle fades the hint from fully visible to invisible and back over 2000 ms, and it
        // repeats until cancelled.
        alphaAnimator = ObjectAnimator.ofFloat(
            binding.scrollHintView,
            "alpha",
            1.0f,
            0.0f,
            1.0f
        ).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
        }
        // The current auto-scroll value is applied once the container has run its posted work
        // after attachment. A null value is skipped.
        binding.lyricContainer.post {
            viewModel.isAutoScrolling.value
                ?.let {
                    onEditingChanged(it)
                }
        }
        viewModel.isAutoScrolling.observe(context as LifecycleOwner) { onEditingChanged(it) }
        viewModel.progress.observe(context as LifecycleOwner, RecordingLyricScrollObserver(this, 0))
        viewModel.progress.observe(context as LifecycleOwner) { it ?: return@observe }
        viewModel.nextLineEvent.observe(context as LifecycleOwner) { binding.lyricScrollView.nextLine() }
    }

   private fun onEditingChanged(editing: Boolean) {
        if (editing) {
            binding.scrollHintView.visibility = View.VISIBLE
            // This guard keeps a repeated true value from restarting the fade partway through a
            // cycle.
            if (!alphaAnimator.isRunning) {
                alphaAnimator.start()
            }
        } else {
            binding.scrollHintView.visibility = View.GONE
            // Cancelling stops the fade at its current alpha, and the hint is hidden regardless.
            alphaAnimator.cancel()
            if (alphaAnimator.isStarted) {
                alphaAnimator.end()
            }
        }
    }

    fun setCurTime(time: Long) {
        binding.lyricScrollView.setCurTime(time)
    }

    fun setWorkProject(workProject: WorkProject) {
        // The project is stored on the property and also handed to the lyric view, which uses it
        // for drawing.
        this@RecordingLyricScrollContentView.workProject = workProject
        binding.lyricScrollView.setWorkProject(workProject)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
