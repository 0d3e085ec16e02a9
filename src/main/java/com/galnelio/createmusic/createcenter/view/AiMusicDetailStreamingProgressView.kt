package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The arc of the streaming-loading spinner; AiMusicDetailStreamingLoadingView rotates it.
 */
class AiMusicDetailStreamingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val stroke = 3 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#33FFFFFF")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        val left = (width - size) / 2 + stroke
        val top = (height - size) / 2 + stroke
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke)
        canvas.drawOval(oval, trackPaint)
        canvas.drawArc(oval, -90f, 90f, false, arcPaint)
    }
}
