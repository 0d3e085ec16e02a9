/*
 * Bar waveform of a reference-audio sample that also works as a seek bar. Bars share the width
 * evenly, and those whose left edge lies before progress × width are drawn in the played colour.
 * Touches set progress directly from the finger's x as a fraction of the width. The seeking flag
 * makes setProgress ignore player updates until the finger lifts, so playback updates cannot pull
 * the bar away from the finger.
 */
package com.galnelio.createmusic.createcenter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Seekable waveform of a reference-audio row: one bar per sample (0..1), the played part
 * highlighted. A drag starts with the seek-start listener, follows the finger, and reports the
 * fraction (0..1) where it was released.
 */
class ReferAudioWaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var data: List<Float> = emptyList()
    private var progress = 0f
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private var seeking = false
    private var onSeekStart: (() -> Unit)? = null
    private var onSeekStop: ((Float) -> Unit)? = null

    private val barGap = dp(1.5f)
    private val minBarHeight = dp(2f)
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#AF6CFF") }
    private val restPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4DFFFFFF") }
    private val rect = RectF()

    fun setData(data: List<Float>) {
        this.data = data
        invalidate()
    }

    /** Played share, 0..1; ignored while the user drags. */
    fun setProgress(progress: Float) {
        if (seeking) return
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setOnSeekStartListener(listener: () -> Unit) {
        onSeekStart = listener
    }

    fun setOnSeekStopListener(listener: (Float) -> Unit) {
        onSeekStop = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width <= 0) return false
        // Computed for every event and clamped, so a finger outside the view reports 0 or 1.
        val fraction = (event.x / width).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                seeking = true
                onSeekStart?.invoke()
                progress = fraction
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                progress = fraction
                invalidate()
            }
            // A cancelled gesture also reports a seek at the last position.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                seeking = false
                progress = fraction
                invalidate()
                onSeekStop?.invoke(fraction)
            }
        }
        // Returning true for every action keeps this view receiving the whole gesture.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty() || width <= 0) return
        // Splits the width left after the gaps between the bars. Example: width 1000 px, gap 4 px,
        // 50 samples gives (1000 − 196) / 50 = 16.08 px per bar.
        val barWidth = ((width - barGap * (data.size - 1)) / data.size).coerceAtLeast(1f)
        val centerY = height / 2f
        val playedX = width * progress
        data.forEachIndexed { index, value ->
            val left = index * (barWidth + barGap)
            // Amplitude is scaled to the full view height, with minBarHeight as a floor so silent
            // samples still show.
            val half = maxOf(minBarHeight, value.coerceIn(0f, 1f) * height) / 2f
            rect.set(left, centerY - half, left + barWidth, centerY + half)
            canvas.drawRoundRect(rect, barWidth / 2f, barWidth / 2f, if (left < playedX) playedPaint else restPaint)
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
