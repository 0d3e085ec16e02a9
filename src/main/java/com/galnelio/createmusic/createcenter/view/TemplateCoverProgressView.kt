/*
 * Builds the closed outline path in onSizeChanged, starting at the top-edge midpoint and running
 * clockwise. onDraw strokes the whole outline in the track colour, then cuts out the first
 * progress fraction of its length and strokes that with a diagonal gradient.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R

/**
 * 沿圆角矩形边缘绘制的进度外环，progress 取值 0..1。
 */
class TemplateCoverProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val trackPath = Path()
    private val progressPath = Path()
    private val pathMeasure = PathMeasure()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
        strokeCap = Paint.Cap.ROUND
    }
    private val trackColor = ContextCompat.getColor(context, R.color.c_LT02)
    private var gradient: LinearGradient? = null

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Each side is inset by half the stroke width, so the 2dp stroke, which is centred on the
        // path, stays inside the view bounds.
        val inset = paint.strokeWidth / 2f
        val left = inset
        val top = inset
        val right = w - inset
        val bottom = h - inset
        val width = right - left
        val height = bottom - top
        // The 14dp radius is capped at half the inner width and height. Example at density 3 in a
        // 100x60 px view: inset 3, height 54, radius min(42, 47, 27) = 27.
        val radius = (14f * density)
            .coerceAtMost(width / 2f)
            .coerceAtMost(height / 2f)
            .coerceAtLeast(0f)
        val diameter = radius * 2f

        trackPath.reset()
        // 从顶边中点起始，顺时针绘制。
        trackPath.moveTo(w / 2f, top)
        trackPath.lineTo(right - radius, top)
        trackPath.arcTo(
            right - diameter, top, right, top + diameter,
            -90f,
            90f,
            false
        )
        trackPath.lineTo(right, bottom - radius)
        trackPath.arcTo(
            right - diameter, bottom - diameter, right, bottom,
            0f,
            90f,
            false
        )
        trackPath.lineTo(left + radius, bottom)
        trackPath.arcTo(
            left, bottom - diameter, left + diameter, bottom,
            90f,
            90f,
            false
        )
        trackPath.lineTo(left, top + radius)
        trackPath.arcTo(
            left, top, left + diameter, top + diameter,
            180f,
            90f,
            false
        )
        trackPath.close()
        // forceClosed true makes the measured length include the closing segment back to the start
        // point, so progress 1 covers the whole outline.
        pathMeasure.setPath(trackPath, true)

        gradient = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(),
            ContextCompat.getColor(context, R.color.warning_E1E),
            ContextCompat.getColor(context, R.color.warning_F54),
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 先画完整轨迹轮廓，再在其上叠加进度部分。
        paint.shader = null
        paint.color = trackColor
        canvas.drawPath(trackPath, paint)

        progressPath.reset()
        // Before the first size change the measure holds no path, so length is 0 and no progress
        // is drawn. Because the outline is symmetric, progress 0.5 ends at the bottom-edge
        // midpoint.
        val length = pathMeasure.length
        pathMeasure.getSegment(0f, length * progress, progressPath, true)
        // Alpha is reset because the track colour may have lowered it, and paint alpha would also
        // fade the gradient shader.
        paint.alpha = 255
        paint.shader = gradient
        canvas.drawPath(progressPath, paint)
    }
}
