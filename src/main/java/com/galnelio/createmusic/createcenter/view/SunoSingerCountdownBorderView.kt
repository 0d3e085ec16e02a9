/*
 * Rounded border whose coloured part follows a countdown. Each draw rebuilds a clockwise
 * round-rect path from the current size. The full path is drawn as a faint track, and PathMeasure
 * then cuts the first progress share of the path length to draw in the accent colour. Only
 * setProgress changes state; it clamps the value and triggers a redraw.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Rounded border around the phrase of the voice-verify dialog that shrinks with the recording
 * countdown: [setProgress] 1 draws the whole border, 0 none.
 */
class SunoSingerCountdownBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Shared by both paints and used for the inset, so the stroke stays inside the view bounds.
     */
    private val strokeWidth = dp(2f)
    private val cornerRadius = dp(12f)
    private var progress = 1f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SunoSingerCountdownBorderView.strokeWidth
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SunoSingerCountdownBorderView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#AF6CFF")
    }
    private val borderPath = Path()
    private val segment = Path()
    private val measure = PathMeasure()
    private val rect = RectF()

    /** Share of the border still drawn, clamped to 0..1. */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokeWidth / 2f
        // Insetting by half the stroke keeps the outer half of the line from being clipped at the
        // edges.
        rect.set(inset, inset, width - inset, height - inset)
        // Rebuilt on every draw so a change in size needs no extra handling.
        borderPath.reset()
        borderPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawPath(borderPath, trackPaint)
        // Nothing is left to draw at 0, and this also skips measuring the path.
        if (progress <= 0f) return
        // forceClosed true makes the measured length include the closing edge, so progress 1
        // covers the whole border.
        measure.setPath(borderPath, true)
        segment.reset()
        // The segment starts at the path's start and runs clockwise. Example: path length 800 px,
        // progress 0.25 gives the first 200 px.
        measure.getSegment(0f, measure.length * progress, segment, true)
        canvas.drawPath(segment, progressPaint)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
