/*
 * Maps seconds to x across the width minus a padding at each side. It draws the waveform bars,
 * dims the parts outside the range, frames the range with handle lines and draws the playhead.
 * Handles move by dragging near them or through adjustRange. Both paths clamp the range inside
 * 0..duration with at least min(MIN_GAP_SECONDS, duration) between start and end, round to 0.1 s
 * and report every change through onTimeChanged. setData resets the range to the whole song and
 * reports it at once.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Clip range selector for an AI song: one waveform bar per second, two handles bounding the kept
 * part in seconds (reported through onTimeChanged as start, end) and the playhead at progress.
 */
class AiMusicClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var onTimeChanged: ((Float, Float) -> Unit)? = null
    private var durationSeconds = 0f
    private var waveform: List<Float> = emptyList()
    private var startSeconds = 0f
    private var endSeconds = 0f
    private var progressSeconds = 0f

    /**
     * The padding is 15 dp in pixels; the track width and the touch slop are derived from it.
     */
    private val density = resources.displayMetrics.density
    private val edgePadding = 15 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF7B4DBA") }
    private val maskPaint = Paint().apply { color = Color.parseColor("#B31E1E1E") }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFAD00")
        strokeWidth = 2 * density
    }
    private val playheadPaint = Paint().apply {
        color = Color.parseColor("#FFFFAD00")
        strokeWidth = density
    }
    private val rect = RectF()
    private var dragging = 0 // 1 start handle, 2 end handle

    fun setOnTimeChanged(listener: (Float, Float) -> Unit) {
        onTimeChanged = listener
    }

    /** [duration] in seconds, [data] one bar height (0..1) per second. */
    fun setData(duration: Int, data: List<Float>) {
        // A negative duration becomes 0, which turns adjustRange into a no-op and puts every x at
        // the left padding.
        durationSeconds = duration.coerceAtLeast(0).toFloat()
        waveform = data
        startSeconds = 0f
        endSeconds = durationSeconds
        // Reports (0, duration) at once, so the listener sees the full range before any drag.
        notifyChanged()
    }

    /** Playhead position in seconds. */
    fun setProgress(seconds: Float) {
        progressSeconds = seconds
        invalidate()
    }

    /** Moves the start and the end by the given seconds, keeping MIN_GAP between them. */
    fun adjustRange(deltaStart: Float, deltaEnd: Float) {
        if (durationSeconds <= 0f) return
        if (deltaStart != 0f) {
            // Start is clamped to 0..end − gap. With duration 60, end 15 and gap 10, a start of 8
            // becomes 5.
            startSeconds = round1((startSeconds + deltaStart).coerceIn(0f, (endSeconds - minGap()).coerceAtLeast(0f)))
        }
        if (deltaEnd != 0f) {
            // End is clamped to start + gap..duration. The lower bound is capped at duration, so a
            // song shorter than the gap still gets a valid range.
            endSeconds = round1((endSeconds + deltaEnd).coerceIn((startSeconds + minGap()).coerceAtMost(durationSeconds), durationSeconds))
        }
        notifyChanged()
    }

    /**
     * For a 6 s song the gap becomes 6, which pins start at 0 and end at 6.
     */
    private fun minGap(): Float = minOf(MIN_GAP_SECONDS, durationSeconds)

    /**
     * Rounds to tenths: 12.36 becomes 12.4 and 12.34 becomes 12.3.
     */
    private fun round1(value: Float): Float = Math.round(value * 10f) / 10f

    private fun notifyChanged() {
        onTimeChanged?.invoke(startSeconds, endSeconds)
        invalidate()
    }

    /**
     * Kept at least 1 px so the division in secondsFor never divides by zero before layout.
     */
    private val trackWidth: Float get() = (width - 2 * edgePadding).coerceAtLeast(1f)

    /**
     * At density 1 with width 330 and duration 60, the track is 300 px wide, so 30 s maps to 15 +
     * 0.5 * 300 = 165.
     */
    private fun xFor(seconds: Float): Float =
        edgePadding + if (durationSeconds > 0f) seconds / durationSeconds * trackWidth else 0f

    /**
     * The inverse of xFor, clamped so that touches in the padding give 0 or the full duration.
     */
    private fun secondsFor(x: Float): Float =
        if (durationSeconds > 0f) ((x - edgePadding) / trackWidth).coerceIn(0f, 1f) * durationSeconds else 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0) return
        val centerY = height / 2f
        if (waveform.isNotEmpty()) {
            // Bars are spread by their count alone: bar i sits at i / size of the track, whatever
            // durationSeconds is.
            val step = trackWidth / waveform.size
            val barWidth = (step * 0.6f).coerceAtLeast(density)
            waveform.forEachIndexed { i, value ->
                val half = (value.coerceIn(0.02f, 1f) * (height / 2f - 2 * density))
                val x = edgePadding + i * step
                rect.set(x, centerY - half, x + barWidth, centerY + half)
                canvas.drawRect(rect, barPaint)
            }
        }
        val startX = xFor(startSeconds)
        val endX = xFor(endSeconds)
        // Only the track outside the range is dimmed; the padding strips stay undimmed.
        canvas.drawRect(edgePadding, 0f, startX, height.toFloat(), maskPaint)
        canvas.drawRect(endX, 0f, width - edgePadding, height.toFloat(), maskPaint)
        canvas.drawLine(startX, 0f, startX, height.toFloat(), handlePaint)
        canvas.drawLine(endX, 0f, endX, height.toFloat(), handlePaint)
        // The top and bottom lines join the two handles into a frame around the kept part.
        canvas.drawLine(startX, 0f, endX, 0f, handlePaint)
        canvas.drawLine(startX, height.toFloat(), endX, height.toFloat(), handlePaint)
        // Progress outside 0..duration is clamped so the playhead stays on the track.
        val playX = xFor(progressSeconds.coerceIn(0f, durationSeconds))
        canvas.drawLine(playX, 0f, playX, height.toFloat(), playheadPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The touch slop is 1.5 times the padding. The start handle wins when both handles
                // are within reach.
                val touch = edgePadding * 1.5f
                dragging = when {
                    abs(event.x - xFor(startSeconds)) <= touch -> 1
                    abs(event.x - xFor(endSeconds)) <= touch -> 2
                    else -> 0
                }
                // Once a handle is grabbed, this stops a scrolling parent from taking over the
                // drag.
                if (dragging != 0) parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move sets the handle straight from the finger position rather than by a delta,
                // then applies the same clamps as adjustRange.
                val seconds = round1(secondsFor(event.x))
                when (dragging) {
                    1 -> {
                        startSeconds = seconds.coerceIn(0f, (endSeconds - minGap()).coerceAtLeast(0f))
                        notifyChanged()
                    }
                    2 -> {
                        endSeconds = seconds.coerceIn((startSeconds + minGap()).coerceAtMost(durationSeconds), durationSeconds)
                        notifyChanged()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                parent?.requestDisallowInterceptTouchEvent(false)
                // Calling performClick on release lets accessibility services see the gesture as a
                // click.
                performClick()
            }
        }
        // Returning true claims every gesture, including ones that start away from the handles.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        /** Shortest clip the handles allow, in seconds. */
        const val MIN_GAP_SECONDS = 10f
    }
}
