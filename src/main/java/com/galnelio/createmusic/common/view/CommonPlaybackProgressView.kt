/*
 * A playback bar that combines a play/pause button, a seek bar and current and total time labels.
 * The seek bar runs on a fixed 0..10000 scale: updateProgress maps millisecond positions onto it,
 * and the drag callbacks map back using the last stored duration. While the user drags, the
 * tracking flag stops updateProgress from moving the thumb and the parent is told not to intercept
 * touches. Listeners fire as start, then changed for each user move, then finished. A drag only
 * yields nonzero positions after updateProgress has supplied a positive duration.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonPlaybackProgressBinding
import com.galnelio.createmusic.utils.DateUtils

class CommonPlaybackProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding =
        ViewCommonPlaybackProgressBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_common_playback_progress, this, false)).apply { addView(root) }

    /**
     * Set when a drag starts and cleared only after the finished listener has run.
     */
    private var tracking = false

    /** True while the user drags the seek bar. */
    val isTracking: Boolean
        get() = tracking

    /**
     * The last duration given to updateProgress, clamped to at least 0. The drag callbacks use it
     * to turn seek bar steps back into milliseconds.
     */
    private var duration = 0L

    private var seekStartListener: (() -> Unit)? = null

    private var seekChangedListener: ((position: Long, progress: Int, max: Int) -> Unit)? = null

    private var seekFinishedListener: ((position: Long, progress: Int, max: Int) -> Unit)? = null

    init {
        // 防止触摸事件穿透
        binding.root.setOnTouchListener { _, _ -> true }
        // With 10000 steps, each step of a 200000 ms track is 20 ms.
        binding.seekBar.max = 10000

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                // Progress set in code by updateProgress is ignored here, so seekChangedListener
                // only hears user drags.
                if (!fromUser) return
                // Multiplying before dividing keeps Long precision. For example, 180000 ms × 2500
                // / 10000 = 45000 ms.
                val durationMs = (duration * progress / seekBar.max.coerceAtLeast(1))
                updateTimeText(durationMs, duration)
                seekChangedListener?.invoke(durationMs, progress, seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
                // Keeps a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                seekStartListener?.invoke()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                val realDuration = seekBar.max
                val durationMs = (duration * progress / realDuration.coerceAtLeast(1))
                updateTimeText(durationMs, duration)
                seekFinishedListener?.invoke(
                    durationMs,
                    seekBar.progress,
                    seekBar.max
                )
                // Because tracking is cleared after the listener runs, an updateProgress call made
                // inside that listener still skips the thumb and time update.
                tracking = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        })
        // Starts the bar at 0 with a duration of 0, which sets the thumb to 0 and fills both time
        // labels.
        updateProgress(INITIAL_PROGRESS.toLong(), duration)
    }

    fun setOnPlayClickListener(listener: (() -> Unit)?) {
        binding.playPauseButton.setOnClickListener { listener?.invoke() }
    }

    fun setOnSeekStartListener(listener: (() -> Unit)?) {
        seekStartListener = listener
    }

    fun setOnSeekChangedListener(listener: ((position: Long, progress: Int, max: Int) -> Unit)?) {
        seekChangedListener = listener
    }

    fun setOnSeekFinishedListener(listener: ((position: Long, progress: Int, max: Int) -> Unit)?) {
        seekFinishedListener = listener
    }

    fun setPlaying(isPlaying: Boolean) {
        setPlayIcon(
            if (isPlaying) R.drawable.ic_player_pause_24dp else R.drawable.ic_player_play_24dp
        )
        binding.playPauseButton.contentDescription = context.getString(
            if (isPlaying) R.string.playback_action_pause else R.string.playback_action_play
        )
    }

    private fun setPlayIcon(@DrawableRes iconRes: Int) {
        binding.playPauseButton.setImageResource(iconRes)
    }

    fun updateProgress(positionMs: Long, durationMs: Long) {
        val safeDuration = durationMs.coerceAtLeast(0L)
        // The position is clamped into [0, duration], and a negative duration becomes 0.
        val safePosition = positionMs.coerceIn(0L, safeDuration)
        duration = safeDuration
        // The duration is stored before this check, so a drag in progress still converts with the
        // newest track length.
        if (tracking) return
        // For example, 10000 × 45000 / 180000 = 2500. A zero duration puts the thumb at 0 and
        // avoids dividing by zero.
        binding.seekBar.progress = if (safeDuration > 0) (binding.seekBar.max * safePosition / safeDuration).toInt() else 0
        updateTimeText(safePosition, safeDuration)
    }

    /**
     * Both values are formatted as "mm:ss" by DateUtils, and the total is wrapped in a string
     * resource.
     */
    fun updateTimeText(positionMs: Long, durationMs: Long) {
        binding.currentTimeText.text = DateUtils.formatTime(positionMs, "mm:ss")
        binding.totalTimeText.text = context.getString(R.string.playback_time_duration, DateUtils.formatTime(durationMs, "mm:ss"))
    }

    companion object {
        private const val INITIAL_PROGRESS = 0
    }
}
