package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Source audio of a new AI singer tone: the whole waveform with a window of selectionSpan seconds
 * (startTime..endTime) that the user drags to pick the part used for the tone, and the playhead.
 */
class AiMusicSingerCreateToneAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnAiMusicSingerCreateToneListener {
        fun onPress()
        fun onStartChanged(startTime: Int)
        fun onRelease()
    }

    /** Length of the source audio in seconds. */
    var duration = 0
    /** Waveform samples (0..1) across the whole audio. */
    var values: MutableList<Float> = mutableListOf()
    /** Selected window in seconds. */
    var startTime = 0
    var endTime = 0
    /** Length of the window in seconds. */
    val selectionSpan = DEFAULT_SELECTION_SPAN

    private var progress = 0
    private var listener: OnAiMusicSingerCreateToneListener? = null
    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66FFFFFF") }
    private val selectedBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3DDC84") }
    private val windowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.parseColor("#FF3DDC84")
    }
    private val playheadPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = density
    }
    private val rect = RectF()
    private var dragging = false
    private var downX = 0f
    private var downStart = 0

    fun setOnAiMusicSingerCreateToneListener(listener: OnAiMusicSingerCreateToneListener?) {
        this.listener = listener
    }

    /** Playhead in seconds. */
    /** Back to the start state: the selection from 0 over the default span, no playhead. */
    fun reset() {
        startTime = 0
        endTime = DEFAULT_SELECTION_SPAN.coerceAtMost(duration)
        progress = 0
        invalidate()
    }

    fun setProgress(seconds: Int) {
        progress = seconds
        invalidate()
    }

    private fun xFor(seconds: Int): Float = if (duration > 0) seconds.toFloat() / duration * width else 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0) return
        val centerY = height / 2f
        if (values.isNotEmpty()) {
            val step = width.toFloat() / values.size
            val barWidth = (step * 0.6f).coerceAtLeast(density)
            values.forEachIndexed { i, value ->
                val x = i * step
                val second = if (values.size > 0) i.toFloat() / values.size * duration else 0f
                val half = (value.coerceIn(0.02f, 1f) * (height / 2f - 2 * density))
                rect.set(x, centerY - half, x + barWidth, centerY + half)
                canvas.drawRect(rect, if (second >= startTime && second <= endTime) selectedBarPaint else barPaint)
            }
        }
        rect.set(xFor(startTime), density, xFor(endTime), height - density)
        canvas.drawRoundRect(rect, 4 * density, 4 * density, windowPaint)
        val playX = xFor(progress.coerceIn(0, duration))
        canvas.drawLine(playX, 0f, playX, height.toFloat(), playheadPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (duration <= 0 || width == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                downX = event.x
                downStart = startTime
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onPress()
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val span = endTime - startTime
                val deltaSeconds = ((event.x - downX) / width * duration).toInt()
                val newStart = (downStart + deltaSeconds).coerceIn(0, (duration - span).coerceAtLeast(0))
                if (newStart != startTime) {
                    startTime = newStart
                    endTime = newStart + span
                    listener?.onStartChanged(startTime)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    listener?.onRelease()
                }
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        const val defaultIndex = 0
        const val DEFAULT_SELECTION_SPAN = 30

        /** Redraws the view with the data set on it. */
        @JvmStatic
        fun setData(view: AiMusicSingerCreateToneAudioView) {
            view.requestLayout()
            view.invalidate()
        }
    }
}
