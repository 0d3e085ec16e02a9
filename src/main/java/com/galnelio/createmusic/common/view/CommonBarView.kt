/*
 * Draws a fixed row of 60 rounded bars for a recording take and colours the bars up to the current
 * position. Callers move position and feed levels through setValue. Each bar keeps the largest
 * level it has seen, so a quieter value in the same bar never lowers it. reset clears the levels
 * and the position together.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.sin

/**
 * Level bars of a recording take: the take of [durationMs] is split into [BAR_COUNT] bars, each
 * showing the loudest value set while [position] was inside it; bars before [position] are
 * highlighted. With [setAnimate] on, empty bars show an idle wave.
 */
class CommonBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Length of the take the bars span, in milliseconds. */
    var durationMs: Int = 60_000

    /** Current recording or playback position in milliseconds. */
    var position: Int = 0
        set(value) {
            // Clamped into the take, so a late progress value cannot pick a bar past the end;
            // changing durationMs afterwards does not re-clamp it.
            field = value.coerceIn(0, durationMs)
            invalidate()
        }

    private val values = FloatArray(BAR_COUNT)
    private var animate = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** Records [value] (0 to 1) for the bar at the current position. */
    fun setValue(value: Float) {
        // E.g. durationMs 60000 and position 30500 give 30500*60/60000 = 30, so the 31st bar is
        // updated.
        val index = barIndex(position)
        values[index] = max(values[index], value.coerceIn(0f, 1f))
        invalidate()
    }

    fun flush() {
        invalidate()
    }

    fun reset() {
        values.fill(0f)
        position = 0
    }

    fun setAnimate(animate: Boolean) {
        this.animate = animate
        invalidate()
    }

    private fun barIndex(ms: Int): Int =
        if (durationMs <= 0) 0 else (ms.toLong() * BAR_COUNT / durationMs).toInt().coerceIn(0, BAR_COUNT - 1)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = width.toFloat() / BAR_COUNT
        val barWidth = slot * 0.6f
        // Bars never shrink below 8% of the view height, so silent bars stay visible.
        val minHeight = height * 0.08f
        val current = barIndex(position)
        for (i in 0 until BAR_COUNT) {
            var level = values[i]
            if (level == 0f && animate) {
                // The idle wave ranges from 0.05 to 0.25 of the height and depends only on the bar
                // index, so it stays the same between frames.
                level = 0.15f + 0.1f * sin(i * 0.5).toFloat()
            }
            val barHeight = max(minHeight, level * height)
            val left = i * slot + (slot - barWidth) / 2
            val top = (height - barHeight) / 2
            rect.set(left, top, left + barWidth, top + barHeight)
            // At position 0 no bar is highlighted, even though bar 0 is the current one.
            paint.color = if (i <= current && position > 0) PLAYED_COLOR else IDLE_COLOR
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
        }
    }

    companion object {
        private const val BAR_COUNT = 60
        private val PLAYED_COLOR = Color.parseColor("#8B5CFF")
        private val IDLE_COLOR = Color.parseColor("#4DFFFFFF")
    }
}
