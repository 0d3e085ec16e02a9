/*
 * Draws an audio waveform inside a padded track, with two draggable handles that mark a selected
 * range, dimmed masks outside that range and a playhead line, and reports the range as sample
 * indices. The handle positions are kept in pixels (startHandleX, endHandleX), while the range is
 * kept as startIndex and endIndex within 0..sampleCount. onScroll converts between the two by the
 * handle's fraction of the track width, so both must be updated together. onTouchEvent passes
 * every event to gestureDetector: its onDown picks which handle is held, and its onScroll moves
 * that handle, enforces minGap, fires onTimeChanged and invalidates. onDraw reads the handle
 * pixels on each frame to rebuild all shapes.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.ext.dpToPx

class AiMvClipView(context: Context, attr: AttributeSet) : View(context, attr) {
    /**
     * Playhead position, in the same units as sampleCount. onDraw places it at progress /
     * sampleCount of the track width, so a sampleCount of 0 pins it to the left end. Setting it
     * triggers a redraw.
     */
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Width in px of each handle and of the margin at both ends of the track. The usable track
     * width is width - 2 * edgePadding.
     */
    private val edgePadding = 15.dpToPx()

    // 波形数据
    var waveformData: MutableList<Float> = mutableListOf()

    // 滑块的 x 坐标与拖动状态
    private var startHandleX = 0f
    private var endHandleX = 0f
    /**
     * Set on each touch-down from the handle hit tests. At most one flag drives onScroll, and the
     * start handle wins if both hit.
     */
    private var draggingStart = false
    private var draggingEnd = false

    /**
     * Compared against endIndex - startIndex in onScroll, so it is applied in the same units as
     * the indices.
     */
    private var minGap = 15 //选区的最小时长(单位：秒)
    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.gray_1E1E1E)
    }
    private val startMaskRect = RectF()
    private val endMaskRect = RectF()
    private val maskPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.gray_1E1E1E)
    }
    private val trackRect = RectF()

    private val startHandleRect = RectF()
    private val endHandleRect = RectF()
    private val handlePath = Path()
    private val handleStrokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_FFAD00)
        strokeWidth = 2f.dpToPx()
    }

    // 波形画笔
    private val waveformPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_461C7E)
        strokeWidth = 1f.dpToPx()
        style = Paint.Style.FILL
        isAntiAlias = true
    }


    // 波形绘制路径
    private val waveformPath = Path()
    private val playheadPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_FFAD00)
        strokeWidth = 1f.dpToPx()
    }

    private val gapRect: RectF = RectF()

    /**
     * Called with (startIndex, endIndex) after every drag step of either handle, including steps
     * that minGap clamps.
     */
    var onTimeChanged:((Int, Int) -> Unit)? = null

    // 选区的起止索引
    var startIndex = 0
    var endIndex = 0

    /**
     * Number of samples the track width represents, so index = sampleCount * (handleX -
     * edgePadding) / trackWidth.
     */
    var sampleCount = 0

    /**
     * Built on first use. The start icon is the end icon turned 180 degrees.
     */
    private val startBitmap by lazy { createRotatedBitmap(context, R.mipmap.ic_voice_drag, 180f, 20.dpToPx(), 16.dpToPx()) }
    private val endBitmap by lazy { createRotatedBitmap(context, R.mipmap.ic_voice_drag, 0f, 20.dpToPx(), 16.dpToPx()) }
    // 手势检测
    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true lets GestureDetector go on to deliver onScroll for this gesture. A touch
        // outside both handles clears both flags, so the following scroll only redraws.
        override fun onDown(e: MotionEvent): Boolean {
            draggingStart = isTouchingStart(e.x, e.y)
            draggingEnd = isTouchingEnd(e.x, e.y)
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (draggingStart) {
                // distanceX is the previous x minus the current x, so subtracting it makes the
                // handle follow the finger.
                startHandleX -= distanceX
                if (startHandleX <= edgePadding) {
                    startHandleX = edgePadding
                }
                // 计算新的起始索引
                var x = (startHandleX - edgePadding)
                val x1 = (width - edgePadding * 2).toFloat()
                val index = x/x1
                // Example with a 1000 px wide view, 40 px padding and sampleCount 200: a handle at
                // 270 px gives (270 - 40) / 920 = 0.25, which is index 50.
                val newStartIndex = (sampleCount * index).toInt()
                // Continuing the example with endIndex 60 and minGap 15: 60 - 50 = 10 is too
                // close. The start snaps to index 45 and to 40 + 45 / 200 * 920 = 247 px, instead
                // of following the finger.
                if (endIndex - newStartIndex < minGap) {
                    val minNewStart = (endIndex - minGap).coerceAtLeast(0)
                    val percent = if (sampleCount > 0) minNewStart.toFloat() / sampleCount else 0f
                    startHandleX = edgePadding + percent * (width - 2 * edgePadding)
                    startIndex = minNewStart
                }else {
                    // Keeps the start handle from passing the end handle in pixel terms.
                    if (startHandleX >= endHandleX) {
                        startHandleX = endHandleX
                    }
                    startIndex = newStartIndex
                }
                onTimeChanged?.invoke(startIndex, endIndex)
            } else if (draggingEnd) {

                // Mirrors the start case, with the end handle held at most at the track's right
                // end.
                endHandleX -= distanceX
                if (endHandleX >= width - edgePadding) {
                    endHandleX = width - edgePadding
                }
                // 计算新的结束索引
                var x = (endHandleX - edgePadding)
                val x1 = (width - edgePadding * 2).toFloat()
                val index = x/x1
                val newEndIndex = (sampleCount * index).toInt()
                // The end is held at least minGap above startIndex and capped at sampleCount. Its
                // pixel position is then rebuilt from that index.
                if (newEndIndex - startIndex < minGap) {
                    val minNewEnd = (startIndex + minGap).coerceAtMost(sampleCount)
                    val percent = if (sampleCount > 0) minNewEnd.toFloat() / sampleCount else 0f
                    endHandleX = edgePadding + percent * (width - 2 * edgePadding)
                    endIndex = minNewEnd
                } else {
                    if (endHandleX <= startHandleX) {
                        endHandleX = startHandleX
                    }
                    endIndex = newEndIndex
                }
                onTimeChanged?.invoke(startIndex, endIndex)
            }
            // Redraws even when neither handle is held.
            invalidate()
            return true
        }
    })

    /**
     * Tests against the rectangle laid out by the most recent onDraw, so it reflects the handle as
     * it was last drawn.
     */
    fun isTouchingEnd(x: Float, y: Float): Boolean {
        return x >= endHandleRect.left && x <= endHandleRect.right &&
                y >= endHandleRect.top && y <= endHandleRect.bottom
    }

    fun isTouchingStart(x: Float, y: Float): Boolean {
        return x >= startHandleRect.left && x <= startHandleRect.right &&
                y >= startHandleRect.top && y <= startHandleRect.bottom
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // backgroundPaint's colour is reassigned several times per frame, so each fill sets it
        // right before use.
        backgroundPaint.color = ContextCompat.getColor(context, R.color.color_26FFFFFF)
        trackRect.left = edgePadding
        trackRect.top = 1f.dpToPx()
        trackRect.right = (width - edgePadding).toFloat()
        trackRect.bottom = height.toFloat() - 1f.dpToPx()
        canvas.drawRect(trackRect, backgroundPaint)
        // 绘制波形
        if (waveformData.isNotEmpty()) {
            // The path traces the top edge left to right and the mirrored bottom edge right to
            // left, then closes. The result is one filled shape, symmetric about the vertical
            // middle.
            var startX = edgePadding.toFloat()
            var startY = (height / 2f)
            // An amplitude of 1 reaches to within 4 dp of the top and bottom. The value stays at
            // least 1 px even on very short views.
            var maxAmplitude = (height / 2f - 4.dpToPx()).coerceAtLeast(1f)
            // Spacing between points. With a single point, the divisor is held at 1 to avoid
            // dividing by zero.
            var interval = ((width - 2 * edgePadding) / (waveformData.size - 1).coerceAtLeast(1))
            waveformPath.reset()
            waveformPath.moveTo(startX, startY - getAmplitude(this, 0) * maxAmplitude)
            // 绘制上半部分
            for (i in 1 until waveformData.size) {
                val currentX = i * interval + edgePadding
                val currentY = startY - getAmplitude(this, i) * maxAmplitude
                val prevX = (i - 1) * interval + edgePadding
                val prevY = startY - getAmplitude(this, i - 1) * maxAmplitude
                // Both control points share the midpoint x, so each segment leaves one point flat
                // and arrives at the next flat, giving a smooth join.
                val controlX1 = (prevX + currentX) / 2
                waveformPath.cubicTo(controlX1, prevY, controlX1, currentY, currentX, currentY)
            }
            // 绘制下半部分（镜像部分）
            for (i in waveformData.size - 1 downTo 0) {
                val currentX = i * interval + edgePadding
                val currentY = startY + getAmplitude(this, i) * maxAmplitude
                // The first bottom point joins the top edge's last point with a straight vertical
                // line.
                if (i == waveformData.size - 1) {
                    waveformPath.lineTo(currentX, currentY)
                } else {
                    val prevX = (i + 1) * interval + edgePadding
                    val prevY = startY + getAmplitude(this, i + 1) * maxAmplitude
                    val controlX1 = (prevX + currentX) / 2
                    waveformPath.cubicTo(controlX1, prevY, controlX1, currentY, currentX, currentY)
                }
            }
            waveformPath.close()
            canvas.drawPath(waveformPath, waveformPaint)
        }
        // 绘制左侧滑块
        startHandleRect.top = 0f
        startHandleRect.bottom = height.toFloat()
        // The start handle lies entirely left of startHandleX, so its right edge is where the
        // selection starts.
        startHandleRect.right = startHandleX
        startHandleRect.left= startHandleX - edgePadding
        val startRadius = 5f.dpToPx()
        // Only the outer left corners are rounded. The values are x,y radius pairs, clockwise from
        // top-left.
        val radii = floatArrayOf(
            startRadius, startRadius,     // top-left
            0f, 0f,                    // top-right
            0f, 0f,                    // bottom-right
            startRadius, startRadius      // bottom-left
        )
        handlePath.reset()
        handlePath.addRoundRect(startHandleRect, radii, Path.Direction.CW)
        canvas.drawPath(handlePath, handleStrokePaint)
        val bitmapX = startHandleRect.left + (startHandleRect.right - startHandleRect.left - startBitmap.width) / 2
        val bitmapY = (height - startBitmap.height) / 2f
        canvas.drawBitmap(startBitmap, bitmapX, bitmapY, null)
        // 绘制遮罩
        backgroundPaint.color = ContextCompat.getColor(context, R.color.gray_1E1E1E)
        startMaskRect.top = startHandleRect.top
        startMaskRect.bottom = startHandleRect.bottom
        startMaskRect.left = edgePadding
        // The mask runs from the track's left end to the handle. At the initial position the
        // handle's left is below edgePadding, so the coerce yields a zero-width mask.
        startMaskRect.right = startHandleRect.left.coerceAtLeast(edgePadding)
        handlePath.reset()
        handlePath.addRoundRect(startMaskRect, radii, Path.Direction.CW)
        canvas.drawPath(handlePath, maskPaint)
        // 绘制右侧滑块
        endHandleRect.top = 0f
        endHandleRect.bottom = height.toFloat()
        // The end handle lies entirely right of endHandleX, mirroring the start handle.
        endHandleRect.left = endHandleX
        endHandleRect.right= endHandleX + edgePadding
        val endRadius = 5f.dpToPx()
        val radiiRight = floatArrayOf(
            0f, 0f,                    // top-left
            endRadius, endRadius,         // top-right
            endRadius, endRadius,         // bottom-right
            0f, 0f                        // bottom-left
        )
        handlePath.reset()
        handlePath.addRoundRect(endHandleRect, radiiRight, Path.Direction.CW)
        canvas.drawPath(handlePath, handleStrokePaint)
        val endBitmapX = endHandleRect.left + (endHandleRect.right - endHandleRect.left - startBitmap.width) / 2
        val endBitmapY = (height - startBitmap.height) / 2f
        canvas.drawBitmap(endBitmap, endBitmapX, endBitmapY, null)
        // 绘制右侧遮罩
        backgroundPaint.color = ContextCompat.getColor(context, R.color.gray_1E1E1E)
        endMaskRect.top = endHandleRect.top
        endMaskRect.bottom = endHandleRect.bottom
        // Mirrors the start mask. With the handle at the track end, this gives a zero-width mask.
        endMaskRect.left = endHandleRect.right.coerceAtMost(width - edgePadding)
        endMaskRect.right = (width - edgePadding).toFloat()
        handlePath.reset()
        handlePath.addRoundRect(endMaskRect, radiiRight, Path.Direction.CW)
        canvas.drawPath(handlePath, maskPaint)
        // 绘制中间区域
        backgroundPaint.color = ContextCompat.getColor(context, R.color.color_2E2E2E)
        gapRect.top = 1f.dpToPx()
        gapRect.bottom = height.toFloat() - 1f.dpToPx()
        // The selected area spans from the start handle's right edge to the end handle's left
        // edge, framed by top and bottom lines in the handle colour.
        gapRect.left = startHandleRect.right
        gapRect.right = endHandleRect.left
        canvas.drawRect(gapRect, backgroundPaint)
        canvas.drawLine(startHandleRect.right, 0f, endHandleRect.left, 0f, handleStrokePaint)
        canvas.drawLine(startHandleRect.right, height.toFloat(), endHandleRect.left, height.toFloat(), handleStrokePaint)
        // 绘制播放指针
        val pro = if (sampleCount > 0) progress.toFloat() / sampleCount.toFloat() else 0f
        val x = edgePadding + pro * (width - 2 * edgePadding)
        canvas.drawLine(
            x,
            1f.dpToPx(),
            x,
            height.toFloat() - 1f.dpToPx(),
            playheadPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Moves both handles to the ends of the track on every size change, discarding any dragged
        // position.
        startHandleX = edgePadding.toFloat()
        endHandleX = (width - edgePadding).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch that starts on a handle stops the parent from taking over the drag.
                // The lock is released on up or cancel.
                if (isTouchingStart(event.x, event.y) || isTouchingEnd(event.x, event.y)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event reaches the detector and true is always returned, so this view keeps the
        // whole gesture stream even when no handle is hit.
        gestureDetector.onTouchEvent(event)
        return true
    }
    /** This view measures in float pixels. */
    private fun Int.dpToPx(): Float = dpToPx(this).toFloat()

    private fun Float.dpToPx(): Float = dpToPx(this).toFloat()

    /** The drawable [resId] drawn at [width]×[height] px and turned by [degrees]. */
    private fun createRotatedBitmap(context: Context, resId: Int, degrees: Float, width: Float, height: Float): Bitmap {
        // The icon is rendered at the requested size, at least 1 px in each direction. The !!
        // throws if the resource yields no drawable.
        val source = ContextCompat.getDrawable(context, resId)!!.toBitmap(width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1))
        val matrix = Matrix().apply { postRotate(degrees) }
        // Creates a new bitmap by applying the rotation with filtering. A 180-degree turn keeps
        // the size unchanged.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    companion object {
        @JvmStatic
        fun getAmplitude(view: AiMvClipView, index: Int): Float {
            val finalIndex = index
            // Floors each value at 0.02 so silent samples still draw a thin band. An index outside
            // waveformData throws.
            return view.waveformData[finalIndex].coerceAtLeast(0.02f)
        }
        const val DEFAULT_INDEX = 0
    }
}
