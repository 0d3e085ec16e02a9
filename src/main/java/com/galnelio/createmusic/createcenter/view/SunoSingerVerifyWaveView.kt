/*
 * Scrolling amplitude bars: each new value goes in at the front of barHeights and is drawn at the
 * right edge, so older values move left. barCount, derived from the current width, caps the list,
 * and appendAmplitude drops values past it. onDraw walks the list from newest to oldest and stops
 * at the first bar that would cross the left edge.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Live microphone bars of the voice-verify dialog. Heights are 0..1 with the newest bar first
 * (drawn at the right edge); only [barCount] bars, as many as fit the width, are kept.
 */
class SunoSingerVerifyWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val barWidth = dp(3f)
    private val barGap = dp(3f)
    private val minBarHeight = dp(2f)

    /** Bar heights, newest first; PlayerUpdateTask edits it and calls invalidate(). */
    val barHeights: MutableList<Float> = mutableListOf()

    /** How many bars fit the current width. */
    val barCount: Int
        get() = if (width <= 0) 0 else ((width + barGap) / (barWidth + barGap)).toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#AF6CFF") }
    private val rect = RectF()

    /** Adds the newest amplitude (clamped to 0..1) and drops the oldest beyond [barCount]. */
    fun appendAmplitude(amplitude: Float) {
        val count = barCount
        // Before layout the width is 0, so samples are dropped rather than stored.
        if (count <= 0) return
        barHeights.add(0, amplitude.coerceIn(0f, 1f))
        // Removes from the end, where the oldest values are.
        while (barHeights.size > count) barHeights.removeAt(barHeights.size - 1)
        invalidate()
    }

    fun clear() {
        barHeights.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val radius = barWidth / 2f
        barHeights.forEachIndexed { index, value ->
            val right = width - index * (barWidth + barGap)
            val left = right - barWidth
            // A non-local return from onDraw: every later bar lies further left, so drawing stops
            // here.
            if (left < 0) return
            // minBarHeight keeps near-zero amplitudes visible as small pills.
            val half = maxOf(minBarHeight, value * height) / 2f
            rect.set(left, centerY - half, right, centerY + half)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
