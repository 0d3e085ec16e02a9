/*
 * Draws an accompaniment timeline and lets the user drag a playhead across it to seek. setData
 * supplies the model and adds two cue times, and onDraw maps those times and the segment start
 * times onto the view width. Touches go to a GestureDetector, which moves indicatorX and posts UI
 * seek events while the finger moves. Lifting the finger posts the final seek event and clears
 * dragging, so that setCurTime can move the playhead from playback again.
 */
package com.galnelio.createmusic.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.event.CommonAccompanyPlaySeekToEvent
import com.galnelio.createmusic.common.event.CommonAccompanyPlayUiSeekToEvent
import com.galnelio.createmusic.utils.ResourceUtils
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class CommonAccompanyPlayContentView(context: Context, attr: AttributeSet) :
    View(context, attr) {

    private var accompany: AccompanyModel? = null

    /**
     * Cue times in milliseconds that setData appends. Index 0 is drawn as the intro end and the
     * last index as the outro start.
     */
    private val cuePoints = arrayListOf<Long>()

    private val contentRectPaint = Paint()

    private val contentRect = Rect()

    private val sentenceLinePaint = Paint()

    private val segmentTextPaint = Paint()

    /**
     * Added to the vertical centre so that segment names are drawn centred on the baseline that
     * the paint reports.
     */
    private val textOffset: Float

    private val indicatorLinePaint = Paint()

    private val indicatorContentPaint = Paint()

    private val indicatorLineRect = Rect()

    private val indicatorContentRect = Rect()

    private val introBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.intro)

    private val outroBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.outro)

    private var gestureDetector: GestureDetector

    /**
     * Left edge of the playhead in pixels. Played time is shaded from 0 to this value.
     */
    private var indicatorX: Int = 0

    /**
     * True from finger down until ACTION_UP, so playback updates cannot move the playhead under
     * the finger.
     */
    private var dragging = false

    init {
        contentRectPaint.style = Paint.Style.FILL
        contentRectPaint.isAntiAlias = true
        contentRectPaint.color = ContextCompat.getColor(context, R.color.color_M1O)

        sentenceLinePaint.style = Paint.Style.FILL
        sentenceLinePaint.isAntiAlias = true
        sentenceLinePaint.color = ContextCompat.getColor(context, R.color.color_900)
        sentenceLinePaint.strokeWidth = ResourceUtils.getDimen(R.dimen.dp_2)

        segmentTextPaint.style = Paint.Style.FILL
        segmentTextPaint.isAntiAlias = true
        segmentTextPaint.textAlign = Paint.Align.CENTER
        segmentTextPaint.textSize = UiUtil.spToPxWithContext(context, 10)
        segmentTextPaint.color = ContextCompat.getColor(context, R.color.color_M3)
        textOffset = UiUtil.getTextBaselineOffset(segmentTextPaint)

        indicatorLinePaint.style = Paint.Style.FILL
        indicatorLinePaint.isAntiAlias = true
        indicatorLinePaint.color = ContextCompat.getColor(context, R.color.color_M9)
        indicatorLinePaint.strokeWidth = ResourceUtils.getDimen(R.dimen.dp_6)

        indicatorContentPaint.style = Paint.Style.FILL
        indicatorContentPaint.isAntiAlias = true
        indicatorContentPaint.color = ContextCompat.getColor(context, R.color.color_M9O25)

        gestureDetector = GestureDetector(context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true claims the gesture, so the detector keeps getting the moves that
                // trigger onScroll.
                override fun onDown(e: MotionEvent): Boolean {
                    dragging = true
                    indicatorX = e.x.toInt()
                    postUiSeekEvent()
                    invalidate()
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    // distanceX is the previous x minus the current x, so subtracting it moves the
                    // playhead with the finger. The result is then clamped to 0..width minus bar
                    // width.
                    indicatorX = (indicatorX - distanceX).toInt()
                    if (indicatorX < 0) {
                        indicatorX = 0
                    }
                    if (indicatorX > width.toFloat() - indicatorLinePaint.strokeWidth) {
                        indicatorX = (width.toFloat() - indicatorLinePaint.strokeWidth).toInt()
                    }
                    postUiSeekEvent()
                    invalidate()
                    return true
                }
            })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        contentRect.left = 0
        // The background leaves a 2dp gap at the top and bottom, while the lines and the playhead
        // use the full height.
        contentRect.top = ResourceUtils.getDimen(R.dimen.dp_2).toInt()
        contentRect.right = width
        contentRect.bottom = (height - ResourceUtils.getDimen(R.dimen.dp_2)).toInt()
        canvas.drawRect(contentRect, contentRectPaint)

        //画点
        accompany?.let { accompany ->
            cuePoints.forEachIndexed { index, time ->
                val offsetX = time.toFloat() / accompany.durationMill.toFloat() * width.toFloat()
                // Lines are shifted left by the stroke width, so a time at the right end still
                // draws inside the view.
                canvas.drawLine(
                    offsetX - sentenceLinePaint.strokeWidth,
                    0.0f,
                    offsetX - sentenceLinePaint.strokeWidth,
                    height.toFloat(),
                    sentenceLinePaint
                )
                // The intro icon is centred between x=0 and the first cue line, and only when the
                // model has a nonzero intro.
                if (index == 0 && accompany.intro != 0.0f) {
                    canvas.drawBitmap(
                        introBitmap,
                        (offsetX - introBitmap.width) / 2.0f,
                        (height - introBitmap.height) / 2.0f,
                        null
                    )
                }
                // The outro icon is centred between the last cue line and the right edge.
                if (index == cuePoints.size - 1 && accompany.outro != 0.0f) {
                    canvas.drawBitmap(
                        outroBitmap,
                        offsetX + (width - offsetX - outroBitmap.width) / 2.0f,
                        (height - outroBitmap.height) / 2.0f,
                        null
                    )
                }
            }
        }

        //画段落
        accompany?.let { accompany ->
            if (accompany.isFull()) {
                // Segment times are in seconds, so they are multiplied by 1000 to match
                // durationMill.
                accompany.segments?.let { segments ->
                    segments.forEachIndexed { index, segment ->
                        val x =
                            (segment.time * 1000).toFloat() / accompany.durationMill.toFloat() * width.toFloat()
                        canvas.drawLine(
                            x - sentenceLinePaint.strokeWidth,
                            0.0f,
                            x - sentenceLinePaint.strokeWidth,
                            height.toFloat(),
                            sentenceLinePaint
                        )

                        // The last segment ends where the outro starts, at durationMill minus
                        // outro × 60/bpm seconds. For example, bpm 120 and outro 4 give 2000 ms.
                        val segmentEndTime = if (index < segments.size - 1) {
                            (segments[index + 1].time * 1000).toLong()
                        } else {
                            (accompany.durationMill - (60.0f / accompany.bpm) * accompany.outro * 1000f).toLong()
                        }
                        val endX = segmentEndTime.toFloat() / accompany.durationMill.toFloat() * width.toFloat()
                        val name = segment.name
                        // The name is centred midway between the segment's start line and its end
                        // line.
                        val textX = x + (endX - x) / 2
                        val textY = height / 2.0f + textOffset
                        canvas.drawText(name, textX, textY, segmentTextPaint)
                    }
                }
            }
        }

        //draw content
        indicatorContentRect.set(0, 0, indicatorX, height)
        canvas.drawRect(indicatorContentRect, indicatorContentPaint)

        //draw line
        indicatorLineRect.set(
            indicatorX,
            0,
            (indicatorX.toFloat() + indicatorLinePaint.strokeWidth).toInt(),
            height
        )
        canvas.drawRect(indicatorLineRect, indicatorLinePaint)
    }

    /**
     * ACTION_UP is handled here before the detector sees the event, because
     * SimpleOnGestureListener has no hook that fires on every release.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP) {
            // The same pixel-to-time mapping as postUiSeekEvent. With width 1000 and bar 6, the
            // divisor is 988, so indicatorX 494 gives 0.5, which is 100000 ms of a 200000 ms
            // track.
            val progress =
                indicatorX.toFloat() / (width.toFloat() - indicatorLinePaint.strokeWidth * 2)
            val time = accompany?.let { accompany ->
                (accompany.durationMill * progress).toLong()
            }
            time?.let {
                LiveEventBus.get(CommonAccompanyPlaySeekToEvent::class.java)
                    .post(CommonAccompanyPlaySeekToEvent(it))
            }
            // Clearing this lets setCurTime drive the playhead again.
            dragging = false
        }
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Ignored while dragging, and a no-op until setData has run.
     */
    fun setCurTime(curTime: Long) {
        if (dragging) {
            return
        }
        accompany?.let { accompany ->
            val progress =
                curTime.toFloat() / accompany.durationMill!!.toFloat()
            // This is the inverse of the touch mapping, so a time set here gives back the same
            // time when it is released.
            indicatorX = (progress * (width.toFloat() - indicatorLinePaint.strokeWidth * 2)).toInt()
            invalidate()
        }
    }

    fun setData(accompany: AccompanyModel) {
        this.accompany = accompany
        // Milliseconds per beat. At bpm 120 this is 500, so intro 4 gives a start cue of 2000 ms.
        val timePerBar = (60.0f / accompany.bpm.toFloat() * 1000f).toLong()
        val startOffset = (timePerBar.toFloat() * accompany.intro).toLong()
        // duration is in seconds. For example, a duration of 180 with outro 4 at 500 ms per beat
        // gives 178000 ms.
        val endOffset =
            accompany.duration * 1000.toFloat() - timePerBar.toFloat() * accompany.outro
        val endTime = endOffset.toLong()
        // The intro cue must be added before the outro cue, because onDraw picks the icons by
        // index.
        cuePoints.add(startOffset)
        cuePoints.add(endTime)
        invalidate()
    }

    /**
     * Posted on finger down and on each scroll step, so listeners can show the time being dragged
     * to. The actual seek waits for ACTION_UP.
     */
    private fun postUiSeekEvent() {
        val progress =
            indicatorX.toFloat() / (width.toFloat() - indicatorLinePaint.strokeWidth * 2)
        val time = accompany?.let { accompany ->
            (accompany.durationMill * progress).toLong()
        }
        time?.let {
            LiveEventBus.get(CommonAccompanyPlayUiSeekToEvent::class.java)
                .post(CommonAccompanyPlayUiSeekToEvent(it))
        }
    }
}
