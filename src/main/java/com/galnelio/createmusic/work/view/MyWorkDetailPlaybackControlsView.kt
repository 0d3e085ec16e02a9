/*
 * Shows a row of playback buttons that report taps to a single listener as action strings, and
 * slides the row in or out when toggleControls is called. One reveal fraction from 0 to 1 sets
 * alpha, scales the bottom margin and scales the measured height in onMeasure, so the row shrinks
 * as it fades. Showing schedules a hide after five seconds. setPlaying and setRepeatMode change an
 * icon and its description only when the state differs from the last call.
 */
package com.galnelio.createmusic.work.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMyWorkDetailPlaybackControlsBinding
import com.galnelio.createmusic.player.MusicPlaybackController
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class MyWorkDetailPlaybackControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewMyWorkDetailPlaybackControlsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until the first setPlaying, so that first call always sets the icon; init makes that
     * call with the controller's current state.
     */
    private var playing: Boolean? = null

    /**
     * Null until the first setRepeatMode, so that first call always sets an icon.
     */
    private var repeatEnabled: Boolean? = null

    private var visibilityFraction = 0f

    private var controlsVisible = false

    /**
     * Taken from the layout params on the first applyVisibilityFraction, so later scaling always
     * starts from the full margin, not an already scaled one.
     */
    private var originalBottomMargin: Int? = null

    private var visibilityAnimator: ValueAnimator? = null

    private val hideTask = Runnable { setControlsVisible(false) }

    private var onActionClickListener: ((String) -> Unit)? = null

    init {
        // Starts hidden and collapsed, matching visibilityFraction 0 and controlsVisible false.
        visibility = View.GONE
        alpha = 0f
        setPlaying(MusicPlaybackController.isPlaying())

        binding.ivPrev.setOnClickListener {
            onActionClickListener?.invoke("prev")
        }

        binding.ivExclude.setOnClickListener {
            onActionClickListener?.invoke("exclude")
        }

        binding.ivPlayOrPause.setOnClickListener {
            onActionClickListener?.invoke("play_pause")
        }

        binding.ivRepeat.setOnClickListener {
            onActionClickListener?.invoke("repeat")
        }

        binding.ivNext.setOnClickListener {
            onActionClickListener?.invoke("next")
        }
    }

    fun setOnActionClickListener(listener: ((String) -> Unit)?) {
        onActionClickListener = listener
    }

    fun setPlaying(isPlaying: Boolean) {
        if (playing == isPlaying) return
        playing = isPlaying
        binding.ivPlayOrPause.setImageResource(
            if (isPlaying) R.drawable.icon_widget_pause else R.drawable.icon_widget_play,
        )
        binding.ivPlayOrPause.contentDescription = context.getString(
            if (isPlaying) R.string.music_play_ca_pause else R.string.music_play_ca_play,
        )
    }

    fun setRepeatMode(repeat: Boolean) {
        if (repeatEnabled == repeat) return
        repeatEnabled = repeat
        binding.ivRepeat.setImageResource(
            if (repeat) R.drawable.icon_widget_repeat else R.drawable.icon_widget_loop,
        )
        binding.ivRepeat.contentDescription = context.getString(
            if (repeat) R.string.music_play_ca_repeat_one else R.string.music_play_ca_loop,
        )
    }

    private fun setControlsVisible(visible: Boolean) {
        // Each call drops the pending hide; a show posts it again below, so showing while already
        // visible restarts the five seconds.
        removeCallbacks(hideTask)

        if (controlsVisible != visible) {
            controlsVisible = visible

            // Clearing the field before cancel makes the cancelled animator's end callback see a
            // different animator and leave visibility alone.
            val animator = visibilityAnimator
            visibilityAnimator = null
            animator?.cancel()

            val targetFraction = if (visible) 1f else 0f
            val parentView = parent as? View
            // Animates only when the parent has been laid out and this view is attached; otherwise
            // it jumps straight to the end state.
            if (parentView != null && parentView.isLaidOut && isAttachedToWindow) {
                // Made visible even when hiding, so the fade-out can be seen before the end
                // callback sets GONE.
                this.visibility = View.VISIBLE
                visibilityAnimator =
                    ValueAnimator
                        .ofFloat(visibilityFraction, targetFraction)
                        .apply {
                            // Duration scales with the distance left: 0.5 to 1 takes 120 ms, a
                            // full 0 to 1 takes 240 ms, and short distances take at least 80 ms.
                            duration = ((targetFraction - visibilityFraction).absoluteValue * 240L)
                                .toLong()
                                .coerceAtLeast(80L)
                            interpolator = INTERPOLATOR
                            addUpdateListener { animator ->
                                applyVisibilityFraction(animator.animatedValue as Float)
                            }
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    if (visibilityAnimator !== animation) return
                                    visibilityAnimator = null
                                    this@MyWorkDetailPlaybackControlsView.visibility =
                                        if (visible) View.VISIBLE else View.GONE
                                }
                            })
                        }.also { it.start() }
            } else {
                applyVisibilityFraction(targetFraction)
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        if (visible) {
            postDelayed(hideTask, 5000L)
        }
    }

    fun toggleControls() {
        // Flips the target state rather than reading the fraction, so a toggle during an animation
        // reverses from wherever the fraction is.
        setControlsVisible(!controlsVisible)
    }

    private fun applyVisibilityFraction(value: Float) {
        visibilityFraction = value
        alpha = value

        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val original = originalBottomMargin ?: params.bottomMargin.also {
                originalBottomMargin = it
            }
            // Example: a full margin of 48 at fraction 0.5 becomes 24.
            params.bottomMargin = (original * value).roundToInt()
        }

        // Needed on every step because onMeasure scales the height by the new fraction.
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideTask)
        val animator = visibilityAnimator
        visibilityAnimator = null
        animator?.cancel()
        controlsVisible = false
        // Leaves the view collapsed and hidden, so it starts that way if attached again.
        applyVisibilityFraction(0f)
        visibility = GONE
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured at their natural height, then the total is scaled; for example 120
        // at fraction 0.25 gives 30.
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        super.onMeasure(widthMeasureSpec, childHeightSpec)
        setMeasuredDimension(
            measuredWidth,
            (measuredHeight * visibilityFraction).roundToInt(),
        )
    }

    companion object {
        @JvmField
        val INTERPOLATOR = PathInterpolator(0.2f, 0f, 0f, 1f)
    }
}
