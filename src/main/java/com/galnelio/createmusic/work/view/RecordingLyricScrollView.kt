/*
 * Shows one fixed-height EditLyricItemView per lyric sentence, placed between two spacers in a
 * vertical LinearLayout, and moves the whole layout through its own scrollY. Three things move it:
 * setCurTime follows playback, nextLine steps one line, and drag or fling gestures pass through
 * GestureDetector and OverScroller and end in snapToFocusLine. Every scroll position goes through
 * onOverScrolled, which rescales and fades the lines before the view moves. setWorkProject must
 * come first: it builds the helper and, once laid out, the item views. Until then lyricItemViews
 * is empty, so the other methods return early or loop over nothing.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.galnelio.createmusic.record.model.LyricRenderHelper
import com.galnelio.createmusic.record.view.EditLyricItemView
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.viewmodel.RecordingLyricScrollViewModel
import kotlin.math.abs
import kotlin.math.min

/**
 * Lyric list of the lyric-timing screen: lines scroll past a focus line one fifth down the view;
 * the user can drag and snap to a line, and each line reached reports its start time.
 */
class RecordingLyricScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The context must be a ViewModelStoreOwner and a LifecycleOwner, or the cast throws.
     */
    @JvmField
    val viewModel: RecordingLyricScrollViewModel =
        ViewModelProvider(context as ViewModelStoreOwner)[RecordingLyricScrollViewModel::class.java]

    /**
     * Index of the line last moved onto the focus line; every change is copied into
     * viewModel.currentIndex.
     */
    @JvmField
    var currentIndex = 0

    /**
     * Null until setWorkProject; while null, setCurTime and snapToFocusLine return early.
     */
    var renderHelper: LyricRenderHelper? = null

    /**
     * Distance from the view's top to the focus line, height / 5; for a 1000px view that is 200px.
     */
    private var focusY = 0f
    private var lyricScrollListener: OnLyricScrollListener? = null
    private val scroller = OverScroller(context)
    /**
     * How far a drag or fling may go past either end, 100dp in pixels.
     */
    private val maxOverScroll = UiUtil.dpToPx(context, 100).toInt()
    /**
     * Largest in-bounds scrollY, recomputed by updateScrollPadding; 0 when all lines fit.
     */
    private var scrollRange = 0
    private val lyricItemViews = mutableListOf<EditLyricItemView>()
    private var topSpacer: View? = null
    private var bottomSpacer: View? = null
    /**
     * Set when the finger lifts while the scroller still runs, so the snap waits until scrolling
     * settles.
     */
    private var snapPending = false
    /**
     * Set by setIsScroll and false by default, so touches are ignored until scrolling is enabled.
     */
    private var userScrolling = false
    /**
     * Last time given to setCurTime, compared with the words' milliStart; nextLine divides it by
     * 1000 before storing it.
     */
    private var lastTime = 0L

    /**
     * Message 1 is the delayed snap: it clears the pending flag and snaps once scrolling has
     * stopped for 100 ms.
     */
    private val snapHandler = Handler(Looper.getMainLooper()) {
        if (it.what == 1) {
            snapPending = false
            snapToFocusLine()
        }
        true
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Gestures are taken only while user scrolling is enabled.
        override fun onDown(e: MotionEvent): Boolean = userScrolling

        // Inside the bounds it starts a fling limited to 0..scrollRange, with maxOverScroll slack
        // at each end; once past an end it springs back instead.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (scrollY < 0 || scrollY > scrollRange) {
                springBackToBounds()
            } else {
                scroller.fling(scrollX, scrollY, 0, -velocityY.toInt(), 0, 0, 0, scrollRange, maxOverScroll, maxOverScroll)
                invalidate()
            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (abs(distanceY) > abs(distanceX)) {
                // Mostly horizontal moves are ignored; overScrollBy lets a drag run up to
                // maxOverScroll past either end and hands the result to onOverScrolled.
                overScrollBy(0, distanceY.toInt(), scrollX, scrollY, 0, scrollRange, maxOverScroll, maxOverScroll, true)
            }
            return true
        }
    })

    init {
        orientation = VERTICAL
        overScrollMode = OVER_SCROLL_ALWAYS
        // Progress updates are passed to RecordingLyricScrollObserver along with this view, for as
        // long as the context's lifecycle lets LiveData deliver them.
        viewModel.progress.observe(context as LifecycleOwner, RecordingLyricScrollObserver(this, 1))
    }

    fun setOnLyricScrollListener(listener: OnLyricScrollListener?) {
        lyricScrollListener = listener
    }

    fun setIsScroll(isScroll: Boolean) {
        userScrolling = isScroll
    }

    fun setWorkProject(workProject: WorkProject) {
        renderHelper = LyricRenderHelper(workProject.lyric, workProject.song, workProject.customLyricTimings)
        // Posted so that height is known: focusY and the top spacer are sized from the laid-out
        // height.
        post {
            // Old rows are removed first, so a second call replaces the list rather than appending
            // to it.
            removeAllViews()
            lyricItemViews.clear()
            focusY = height / 5f
            topSpacer = View(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, focusY.toInt())) }
            val sentences = renderHelper?.lyricSentenceList.orEmpty()
            sentences.forEachIndexed { index, sentence ->
                val itemView = EditLyricItemView(context)
                itemView.setLyricSentence(sentence)
                itemView.alpha = if (index == 0) 1f else 0.5f
                if (index == 0) setLyricScale(itemView, 1.2f)
                addView(itemView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(context, ITEM_HEIGHT_DP).toInt()))
                lyricItemViews.add(itemView)
            }
            // Starts with a height of 0; updateScrollPadding gives it its size on the next line.
            bottomSpacer = View(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0)) }
            updateScrollPadding()
            updateEnterIcons()
        }
    }

    /**
     * Sizes the spacers so the first line rests on the focus line and the last line can still
     * scroll up to it, and recomputes the scroll range.
     */
    fun updateScrollPadding() {
        // Before layout the height is 0, so spacers and range are left as they were.
        if (height <= 0) return
        focusY = height / 5f
        val itemHeight = UiUtil.dpToPx(context, ITEM_HEIGHT_DP).toInt()
        topSpacer?.layoutParams = topSpacer?.layoutParams?.apply { this.height = focusY.toInt() }
        val bottom = (height - focusY - itemHeight).toInt().coerceAtLeast(0)
        bottomSpacer?.layoutParams = bottomSpacer?.layoutParams?.apply { this.height = bottom }
        // Example: height 1000, 126px lines, 10 lines gives focusY 200 and bottom 674, so range =
        // 200+1260+674-1000 = 1134 = 9*126, which is exactly where the last line meets the focus
        // line.
        scrollRange = (focusY.toInt() + itemHeight * lyricItemViews.size + bottom - height).coerceAtLeast(0)
    }

    /**
     * Lines up to the confirmed start index show their enter icon.
     */
    fun updateEnterIcons() {
        lyricItemViews.forEachIndexed { index, itemView ->
            itemView.imgEnter.visibility = if (index <= viewModel.scrollStartIndex) VISIBLE else GONE
        }
    }

    /**
     * Follows playback: the line whose time range holds the time becomes current and scrolls to
     * the focus line.
     */
    fun setCurTime(time: Long) {
        lastTime = time
        val sentences = renderHelper?.lyricSentenceList ?: return
        if (lyricItemViews.isEmpty()) return
        // Only indices that have both a sentence and a view are checked.
        for (i in 0 until min(lyricItemViews.size, sentences.size)) {
            val words = sentences[i].wordTimeList
            // A sentence without word timings can never become current through playback.
            if (words.isNullOrEmpty()) continue
            val start = words[0].milliStart
            val end = words[words.size - 1].milliEnd
            // Both bounds are strict: with words spanning 1000..3000, time 2000 selects the line,
            // but 1000 or 3000 do not. A line that is already current is not animated again.
            if (time > start && time < end && currentIndex != i) {
                // Only the line directly above is shrunk back to 1 while the new line grows to
                // 1.2.
                if (i > 0) animateItemScale(lyricItemViews[i - 1], 1.2f, 1f)
                animateItemScale(lyricItemViews[i], 1f, 1.2f)
                currentIndex = i
                viewModel.currentIndex = i
                scrollToItem(i)
            }
        }
    }

    /**
     * Marks the next line as sung at the current time, stores that time in the project's custom
     * timings and scrolls the line onto the focus line.
     */
    fun nextLine() {
        val next = viewModel.scrollStartIndex + 1
        // At the last line it does nothing, so the start index never passes the last view.
        if (next >= lyricItemViews.size) return
        viewModel.scrollStartIndex = next
        currentIndex = next
        viewModel.currentIndex = next
        // Stored in seconds: lastTime 12500 becomes 12.5f. An index past the end of the timings
        // list is not written.
        viewModel.workProject?.customLyricTimings?.let { timings ->
            if (next < timings.size) timings[next] = lastTime / 1000f
        }
        updateEnterIcons()
        scrollToItem(next)
    }

    fun updateItemScale(scrollY: Float) {
        // While over-scrolled above the top, the scales stay as they were.
        if (scrollY < 0) return
        lyricItemViews.forEachIndexed { i, child ->
            val top = child.top - scrollY
            val h = child.height.coerceAtLeast(1)
            // Item i's top is focusY + i*h, so the line crossing the focus line shrinks from 1.2
            // toward 1 as scrollY moves through one item height.
            if (top <= focusY && top > focusY - h) {
                setLyricScale(child, 1 + 0.2f * ((h - scrollY % h) / h))
                child.alpha = 1f
            } else if (top <= focusY + h && top > focusY) {
                val progress = (scrollY % h) / h
                setLyricScale(child, 1 + 0.2f * progress)
                child.alpha = (if (i > viewModel.scrollStartIndex) 0.5f * progress else 0.5f) + 0.5f
            } else {
                // Every other line is at normal size, dimmed to 0.5 unless it is confirmed.
                setLyricScale(child, 1f)
                child.alpha = if (i > viewModel.scrollStartIndex) 0.5f else 1f
            }
        }
    }

    private fun scrollToItem(index: Int) {
        val itemView = lyricItemViews.getOrNull(index) ?: return
        // Item i meets the focus line at scrollY i*height, because the top spacer is exactly
        // focusY tall and all rows share one height; index 3 with 126px rows scrolls to 378.
        val to = index * itemView.height
        ValueAnimator.ofInt(scrollY, to).setDuration(300).apply {
            interpolator = LinearInterpolator()
            addUpdateListener(RecordingLyricScrollUpdateListener(this@RecordingLyricScrollView, 1))
            start()
        }
    }

    private fun animateItemScale(itemView: EditLyricItemView, from: Float, to: Float) {
        // Skips the animation when the line is already at the target scale, so repeated calls
        // don't restart it from `from`.
        if (itemView.viewLyricLine.scaleX == to) return
        ValueAnimator.ofFloat(from, to).setDuration(300).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { setLyricScale(itemView, it.animatedValue as Float) }
            start()
        }
    }

    private fun snapToFocusLine() {
        val sentences = renderHelper?.lyricSentenceList ?: return
        // The first row's height stands for all rows; with no rows it returns.
        val itemHeight = lyricItemViews.firstOrNull()?.height ?: return
        for (i in lyricItemViews.indices) {
            val item = lyricItemViews[i]
            // This finds the row whose span covers the focus line.
            if (item.top - scrollY <= focusY && item.bottom - scrollY >= focusY) {
                // If less than half of the row has passed above the focus line it stays; otherwise
                // the next row is chosen. With focusY 200 and h 126, a bottom at 296 keeps the
                // row, while a bottom at 246 (not above 263) moves on. The last row always stays.
                val target = if (item.bottom - scrollY > focusY + itemHeight / 2f || i == lyricItemViews.lastIndex) i else i + 1
                currentIndex = target
                viewModel.currentIndex = target
                scrollToItem(target)
                // Reports the chosen line's first word start; a line without words reports
                // nothing.
                sentences.getOrNull(target)?.wordTimeList?.firstOrNull()?.let {
                    lyricScrollListener?.onTimeReached(it.milliStart)
                }
                break
            }
        }
    }

    private fun springBackToBounds() {
        // The scroller settles back into 0..scrollRange, and computeScroll drives the frames.
        scroller.springBack(scrollX, scrollY, 0, 0, 0, scrollRange)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the scroller's next position through overScrollBy, so it too
            // reaches onOverScrolled; invalidate asks for the next frame until the scroller
            // finishes.
            overScrollBy(0, scroller.currY - scrollY, scrollX, scrollY, 0, scrollRange, maxOverScroll, maxOverScroll, false)
            invalidate()
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Scales are worked out from the new scrollY before scrollTo moves the view and fires
        // onScrollChanged.
        updateItemScale(scrollY.toFloat())
        scrollTo(scrollX, scrollY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (snapPending) {
            // While a snap is pending, each scroll change restarts the 100 ms timer, so the snap
            // fires only after the fling stops moving.
            snapHandler.removeCallbacksAndMessages(null)
            snapHandler.sendEmptyMessageDelayed(1, 100)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so that the new height is in place; an unchanged height skips the resize.
        if (h != oldh) post { updateScrollPadding() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            // springBack starts the scroller, so an out-of-bounds release always takes the
            // deferred path below.
            if (scrollY < 0 || scrollY > scrollRange) springBackToBounds()
            if (scroller.isFinished) {
                snapPending = false
                snapToFocusLine()
            } else {
                snapPending = true
            }
        }
        // A false answer on ACTION_DOWN, when scrolling is off, means the rest of that gesture is
        // not delivered to this view.
        return handled
    }

    interface OnLyricScrollListener {
        /**
         * Receives the start of the line a snap lands on, in the words' milliStart unit.
         */
        fun onTimeReached(time: Long)
    }

    companion object {
        /**
         * Every row is this tall; at a density of 3 that is 126px.
         */
        private const val ITEM_HEIGHT_DP = 42

        @JvmStatic
        fun setLyricScale(itemView: EditLyricItemView, scale: Float) {
            itemView.viewLyricLine.scaleX = scale
            itemView.viewLyricLine.scaleY = scale
        }
    }
}
