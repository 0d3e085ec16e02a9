/*
 * Draws a centered, vertically scrollable column of lyric lines with a horizontal end line that
 * the user moves to pick a line, and reports that line's endTime through onTimeLineChanged.
 * setLyrics must run first: it sets the content height, selects the last line, places the end line
 * under it and posts a scroll to the end. A press inside the time bubble drags the end line,
 * setEndLinePosition maps its y to a line index, and on release it snaps under that line. Any
 * other press scrolls the content with overscroll, while an OverScroller driven from computeScroll
 * runs flings and spring backs.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.song.helper.DrawMusicViewConstant
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.spToPx

class AiMusicContinueToWriteLyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Both extensions go through dpToPx and spToPx, and the sp result is truncated to whole
         * pixels.
         */
        private val Int.dp: Int
            get() = dpToPx(this)
        private val Int.sp: Int
            get() = spToPx(this.toFloat()).toInt()

        /** Scrolls [view] to the end of its lyrics (ViewActionRunnable action 0). */
        @JvmStatic
        fun overScrollToEnd(view: AiMusicContinueToWriteLyricView) = view.overScrollToEnd()
    }

    // 歌词与状态
    private var lyrics: List<LyricScrollModel> = emptyList()
    /**
     * Index of the last highlighted line, whose endTime is drawn and reported; setEndLinePosition
     * never sets it below 1.
     */
    private var currentLineIndex = 0
    /**
     * Content height: one row (text size plus lineSpacing) per line, plus 40dp, set in setLyrics.
     */
    private var lyricsHeight = 0
    // 结束线
    private var endLineY = 0f
    // 交互状态
    private var touchingLyrics = false
    private var touchingScrollArea = false
    // 结束线回调
    var onTimeLineChanged : ((Long) -> Unit)? = null
    // 样式
    private val endLineColor = ContextCompat.getColor(context, R.color.colorAF6CFF)
    private val endLineStrokeWidth = 1.dp.toFloat()
    /**
     * Text size plus lineSpacing makes one row, and onDraw, setEndLinePosition and the snap in
     * onTouchEvent all use that same row height.
     */
    private val lineSpacing = 35.dp
    private val horizontalPadding = 20.dp
    // 画笔
    private val lyricPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 16.sp.toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 10.sp.toFloat()
        textAlign = Paint.Align.LEFT
        color = ContextCompat.getColor(context, R.color.colorB6B8BD)
    }
    // 气泡区域
    private val timeBubbleRect = RectF()
    private val bubblePath = Path()
    // 惯性滑动
    private val scroller = OverScroller(context)
    /**
     * Routes gestures: a press inside the bubble drags the end line, and any other press scrolls
     * the content.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            // The bubble rect is the one filled by the last onDraw, so the hit test follows
            // wherever the end line was last drawn.
            touchingLyrics = x >= timeBubbleRect.left && x <= timeBubbleRect.right
                    && y >= timeBubbleRect.top - scrollY && y <= timeBubbleRect.bottom - scrollY
            if (!touchingLyrics) {
                touchingScrollArea = true
            }
            // Returning true from onDown lets the detector deliver the later scroll and fling
            // callbacks.
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (touchingLyrics) {
                // distanceY is the previous position minus the current one, so subtracting it
                // makes the line follow the finger; a 30px downward drag gives -30 and endLineY
                // grows by 30.
                endLineY -= distanceY
                moveEndLine(endLineY)
                invalidate()
            } else if (touchingScrollArea) {
                // The new position arrives in onOverScrolled, which applies it with scrollTo while
                // no animation runs.
                overScrollByAmount(distanceY.toInt(), scrollX, scrollY, getMaximumScrollY(), DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight)
                // Past either end, the spring back starts at once instead of waiting for release.
                if (scrollY < 0 || scrollY > getMaximumScrollY()) {
                    springBackScroll()
                }
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (scrollY < 0 || scrollY > getMaximumScrollY()) {
                springBackScroll()
            } else {
                // The velocity is negated because content scrolls opposite to the finger, and the
                // fling is limited to 0..getMaximumScrollY with noteHeight of overshoot.
                flingScroll(-velocityY.toInt())
            }
            return false
        }
    })

    init {
        // 开启过度滚动
        overScrollMode = OVER_SCROLL_ALWAYS
    }

    /**
     * This is negative when the lyrics are shorter than the view.
     */
    private fun getMaximumScrollY(): Int = lyricsHeight - height

    private fun moveEndLine(offsetY: Float) {
        setEndLinePosition(offsetY)
    }

    private fun setEndLinePosition(offset: Float) {
        lyrics.indices.forEach {
            if (offset > (it + 1) * (lyricPaint.textSize + lineSpacing) && offset < (it + 2) * (lyricPaint.textSize + lineSpacing)) {
                currentLineIndex = it
                if (it <= 1) {
                    currentLineIndex = 1
                }
            }
        }
    }

    /**
     * Runs each frame while the scroller animates: it passes the step from the current scrollY to
     * the scroller's position, then requests the next frame.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            overScrollBy(0, scroller.currY - scrollY, scrollX, scrollY, 0, getMaximumScrollY(), DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight, false)
            postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val centerX =  w / 2f
        // 绘制歌词
        var y = lyricPaint.textSize + lineSpacing
        lyrics.forEachIndexed { index, line ->
            lyricPaint.color = when {
                // Lines up to and including currentLineIndex use the first color, and later lines
                // use the second.
                index <= currentLineIndex -> ContextCompat.getColor(context, R.color.color535151)
                else -> ContextCompat.getColor(context, R.color.colorB6B8BD)
            }
            canvas.drawText(line.text, centerX.toFloat(), y, lyricPaint)
            y += lyricPaint.textSize + lineSpacing
        }
        // 绘制结束线
        lyricPaint.color = endLineColor
        lyricPaint.strokeWidth = endLineStrokeWidth
        // The line starts 30dp past the left padding, which leaves room for the time text drawn at
        // the padding.
        canvas.drawLine((30.dp + horizontalPadding).toFloat(), endLineY, (w - horizontalPadding).toFloat(), endLineY, lyricPaint)
        // 绘制结束线左侧的时间
        timePaint.textSize = 10.sp.toFloat()
        timePaint.color = ContextCompat.getColor(context, R.color.colorB6B8BD)
        val line = lyrics.getOrNull(currentLineIndex)
        // An empty list or an index with no line falls back to time 0.
        val startStr = DateUtils.formatTime(line?.endTime ?: 0L, "mm:ss")
        canvas.drawText(startStr, horizontalPadding.toFloat(), endLineY + 5.dp, timePaint)
        // 绘制结束线右侧的气泡
        timePaint.textSize = 12.sp.toFloat()
        timePaint.color = ContextCompat.getColor(context, R.color.color535151)
        // The bubble is 70dp by 25dp, right-aligned to the padding, with its bottom on the end
        // line.
        timeBubbleRect.right = (w - horizontalPadding).toFloat()
        timeBubbleRect.bottom = endLineY
        timeBubbleRect.left = (w - horizontalPadding - 70.dp).toFloat()
        timeBubbleRect.top = timeBubbleRect.bottom - 25.dp
        // 上方两角为圆角的矩形
        val radii = floatArrayOf(5.dp.toFloat(), 5.dp.toFloat(), 5.dp.toFloat(), 5.dp.toFloat() , 0f, 0f, 0f, 0f)
        bubblePath.reset()
        bubblePath.addRoundRect(timeBubbleRect, radii, Path.Direction.CW)
        // Filled with lyricPaint, which still holds the end line color set above.
        canvas.drawPath(bubblePath, lyricPaint)
        // 气泡文字
        val x = timeBubbleRect.left + (timeBubbleRect.right - timeBubbleRect.left - timePaint.measureText("续写开始点")) / 2
        canvas.drawText("续写开始点", x, timeBubbleRect.top + 18.dp, timePaint)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // While the scroller animates, scrollY is set directly and onScrollChanged is called;
        // otherwise scrollTo applies the position.
        if (!scroller.isFinished) {
            val oldX = this.scrollX
            val oldY = this.scrollY
            this.scrollY = scrollY
            onScrollChanged(scrollX, scrollY, oldX, oldY)
        } else {
            scrollTo(scrollX, scrollY)
        }
    }

    private fun overScrollByAmount(deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int) {
        overScrollBy(0, deltaY, scrollX, scrollY, 0, scrollRangeY, maxOverScrollX, maxOverScrollY, true)
    }

    private fun flingScroll(velocityY: Int) {
        scroller.fling(scrollX, scrollY, 0, velocityY, 0, 0, 0, getMaximumScrollY(), DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight)
        invalidate()
    }

    private fun springBackScroll() {
        scroller.springBack(scrollX, scrollY, 0, 0, 0, getMaximumScrollY())
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * The detector sees every event first, and returning true keeps the whole gesture in this
     * view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && touchingLyrics) {
            // On release after a bubble drag, the line snaps half a spacing below the chosen
            // line's baseline; with a 100px row and 70px spacing, index 1 gives 35 + 200 = 235.
            endLineY = lineSpacing / 2f + (currentLineIndex + 1) * (lineSpacing + lyricPaint.textSize)
            val line = lyrics.getOrNull(currentLineIndex)
            val startTime = line?.endTime
            // Nothing is reported when the index has no line.
            if (startTime != null) {
                onTimeLineChanged?.invoke(
                    startTime
                )
            }
            invalidate()
        }
        return true
    }

    /**
     * Posting the scroll lets it run after layout, once height is known.
     */
    fun setLyrics(lyrics: List<LyricScrollModel>) {
        this.lyrics = lyrics
        lyricsHeight = ((lineSpacing + lyricPaint.textSize) * lyrics.size + 40.dp).toInt()
        // An empty list leaves the index at -1, so no time is reported.
        currentLineIndex = lyrics.size - 1
        endLineY = lineSpacing / 2f + lyrics.size * (lyricPaint.textSize + lineSpacing)
        val line = lyrics.getOrNull(currentLineIndex)
        val startTime = line?.endTime
        if (startTime != null) {
            onTimeLineChanged?.invoke(
                startTime
            )
        }
        invalidate()
        // 初始定位
        post {
            overScrollToEnd()
        }
    }

    private fun overScrollToEnd() {
        // Moves by lyricsHeight - height from the current scrollY, and overScrollBy clamps the
        // result to the range plus noteHeight of overshoot.
        overScrollBy(0, lyricsHeight - height, scrollX, scrollY, 0, getMaximumScrollY(), DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight, false)
    }

}
