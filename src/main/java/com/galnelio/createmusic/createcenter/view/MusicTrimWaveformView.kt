/*
 * Draws a time window of a track's waveform with the trim selection, its two handles and the
 * playhead, and turns touches into requests instead of changing its own state. The host pushes the
 * state in through the setters: data, duration, viewport, selection, playhead and pan bounds.
 * xForTime and timeForX map between milliseconds and pixels over the current viewport, for both
 * drawing and touch. A gesture picks its target on ACTION_DOWN and then reports handle drags,
 * viewport pans or a tap-to-seek through the callbacks. The view only moves once the host feeds
 * the new values back through setSelection or setViewport.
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
import android.view.ViewConfiguration
import com.galnelio.createmusic.createcenter.model.MusicTrimInteractionPolicy
import kotlin.math.abs

/**
 * Waveform of the track being trimmed. It draws the part between the viewport start and end, the
 * trim selection with its two handles and the playhead. Dragging a handle reports a new selection,
 * dragging the body pans the viewport within the pan bounds (only set on the zoomed view), and a
 * tap asks to seek there.
 */
class MusicTrimWaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Called on every ACTION_DOWN; onInteractionEnd follows on the matching ACTION_UP or
     * ACTION_CANCEL.
     */
    var onInteractionStart: (() -> Unit)? = null
    var onInteractionEnd: (() -> Unit)? = null
    var onSeekRequested: ((Long) -> Unit)? = null
    var onSelectionChanged: ((Long, Long) -> Unit)? = null
    var onVisibleStartChanged: ((Long) -> Unit)? = null

    private var waveform: List<Float> = emptyList()
    private var durationMs = 0L
    private var viewportStartMs = 0L
    private var viewportEndMs = 0L
    private var selectionStartMs = 0L
    private var selectionEndMs = 0L
    private var playheadMs = 0L
    /**
     * Non-null bounds make a body drag pan the viewport and give the limits for its start. Nothing
     * here redraws when they change, because only touch handling reads them.
     */
    private var panBounds: LongRange? = null

    private val density = resources.displayMetrics.density
    /**
     * Allowed distance on each side of a handle line, so each handle has a 48dp wide hit zone.
     */
    private val handleTouchWidth = 24 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66FFFFFF") }
    private val selectedBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3DDC84") }
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#263DDC84") }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3DDC84") }
    private val playheadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val rect = RectF()

    private var target = MusicTrimInteractionPolicy.Target.NONE
    private var downX = 0f
    /**
     * Viewport start at ACTION_DOWN; a pan is measured from here and the first touch point, not
     * step by step, so rounding does not pile up.
     */
    private var downViewportStart = 0L
    /**
     * Set once the finger passes the touch slop; it then stays set for the rest of the gesture.
     */
    private var moved = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setData(data: List<Float>) {
        waveform = data
        invalidate()
    }

    fun setDuration(durationMs: Long) {
        this.durationMs = durationMs.coerceAtLeast(0L)
        invalidate()
    }

    fun setViewport(startMs: Long, endMs: Long) {
        viewportStartMs = startMs
        viewportEndMs = endMs
        invalidate()
    }

    fun setSelection(startMs: Long, endMs: Long) {
        selectionStartMs = startMs
        selectionEndMs = endMs
        invalidate()
    }

    fun setPlayhead(positionMs: Long) {
        playheadMs = positionMs
        invalidate()
    }

    fun setPanBounds(bounds: LongRange?) {
        panBounds = bounds
    }

    /**
     * At least 1 ms, so an empty or reversed viewport cannot cause a division by zero in the
     * mappings.
     */
    private val viewportDuration: Long get() = (viewportEndMs - viewportStartMs).coerceAtLeast(1L)

    /**
     * Example: viewport 10000..20000 ms, width 1000 px, time 15000 maps to 500 px. Times outside
     * the viewport give x values off the canvas.
     */
    private fun xForTime(timeMs: Long): Float =
        (timeMs - viewportStartMs).toFloat() / viewportDuration * width

    /**
     * x is clamped to the view first, so results stay within the viewport. Example: same viewport,
     * x 250 maps to 12500 ms.
     */
    private fun timeForX(x: Float): Long =
        viewportStartMs + (x.coerceIn(0f, width.toFloat()) / width.coerceAtLeast(1) * viewportDuration).toLong()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val centerY = height / 2f
        val startX = xForTime(selectionStartMs)
        val endX = xForTime(selectionEndMs)
        // The selection fill is drawn first so the bars, handles and playhead paint over it.
        canvas.drawRect(startX, 0f, endX, height.toFloat(), selectionPaint)

        if (waveform.isNotEmpty() && durationMs > 0) {
            val barWidth = 2 * density
            val gap = 1 * density
            var x = 0f
            // Each bar is sampled at its own centre time. The waveform index scales that time over
            // the whole duration, not over the viewport. Example: duration 60000, 601 samples,
            // time 30000 gives index 300.
            while (x < width) {
                val time = timeForX(x + barWidth / 2)
                // Parts of the viewport before 0 or after the end of the track get no bars.
                if (time in 0..durationMs) {
                    val index = ((time.toDouble() / durationMs) * (waveform.size - 1)).toInt()
                        .coerceIn(0, waveform.size - 1)
                    // Leaves 2dp of margin at the top and bottom. The minimum half-height keeps
                    // silent parts visible as a 2dp bar.
                    val half = (waveform[index].coerceIn(0f, 1f) * (height / 2f - 2 * density))
                        .coerceAtLeast(density)
                    rect.set(x, centerY - half, x + barWidth, centerY + half)
                    canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2,
                        if (time in selectionStartMs..selectionEndMs) selectedBarPaint else barPaint)
                }
                x += barWidth + gap
            }
        }

        val handleWidth = 4 * density
        canvas.drawRect(startX - handleWidth / 2, 0f, startX + handleWidth / 2, height.toFloat(), handlePaint)
        canvas.drawRect(endX - handleWidth / 2, 0f, endX + handleWidth / 2, height.toFloat(), handlePaint)
        val playheadX = xForTime(playheadMs)
        canvas.drawLine(playheadX, 0f, playheadX, height.toFloat(), playheadPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here stops the view from taking any part of the gesture while it is
        // disabled or has no duration.
        if (!isEnabled || durationMs <= 0L) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                downViewportStart = viewportStartMs
                moved = false
                target = MusicTrimInteractionPolicy.resolve(
                    abs(event.x - xForTime(selectionStartMs)) <= handleTouchWidth,
                    abs(event.x - xForTime(selectionEndMs)) <= handleTouchWidth,
                    panBounds != null
                )
                onInteractionStart?.invoke()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves within the touch slop keep the gesture a tap, which ACTION_UP turns into a
                // seek.
                if (!moved && abs(event.x - downX) < touchSlop) return true
                moved = true
                when (target) {
                    MusicTrimInteractionPolicy.Target.START_HANDLE ->
                        onSelectionChanged?.invoke(timeForX(event.x), selectionEndMs)

                    MusicTrimInteractionPolicy.Target.END_HANDLE ->
                        onSelectionChanged?.invoke(selectionStartMs, timeForX(event.x))

                    MusicTrimInteractionPolicy.Target.PAN -> {
                        // A leftward drag (downX > x) moves the window later. Example: width 1000
                        // px, viewport 10000 ms, 100 px to the left gives +1000 ms.
                        val deltaMs = ((downX - event.x) / width.coerceAtLeast(1) * viewportDuration).toLong()
                        var start = downViewportStart + deltaMs
                        // The upper limit is raised to at least first, so a reversed range cannot
                        // make coerceIn throw.
                        panBounds?.let { start = start.coerceIn(it.first, it.last.coerceAtLeast(it.first)) }
                        onVisibleStartChanged?.invoke(start)
                    }

                    MusicTrimInteractionPolicy.Target.NONE -> Unit
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Only a gesture that never left the touch slop seeks, and the time is clamped to
                // the track.
                if (!moved) onSeekRequested?.invoke(timeForX(event.x).coerceIn(0L, durationMs))
                target = MusicTrimInteractionPolicy.Target.NONE
                onInteractionEnd?.invoke()
                performClick()
                return true
            }

            // A cancelled gesture ends the interaction but never seeks.
            MotionEvent.ACTION_CANCEL -> {
                target = MusicTrimInteractionPolicy.Target.NONE
                onInteractionEnd?.invoke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
