/*
 * Shows lyric lines stacked in a vertical layout inside a scroll view, highlights the line that
 * matches each playback time passed to setCurrentTime, and animates the scroll so that line sits
 * in the middle. setLyrics resets all scroll and touch state and must run before time updates,
 * because it builds the lines the timeline indexes into. Touch handling in dispatchTouchEvent
 * marks a drag as a manual scroll, which stops auto-following until five seconds after the user
 * lets go and scrolling stops. setVisibleHeight limits drawing and touch to a top band, padding
 * the bottom to match, and dispatchDraw adds a fade when content runs past that band.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.animation.doOnEnd
import androidx.core.widget.NestedScrollView
import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.view.LyricRenderer
import com.galnelio.createmusic.utils.ext.dpToPx
import kotlin.math.abs
import kotlin.math.roundToInt

class MyWorkDetailLyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Only child of the scroll view; the renderer puts each line view in it, and line positions
     * inside it are what the scroll targets are computed from.
     */
    private val container =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        }

    private val lyricRenderer = LyricRenderer(
        container = container,
        style = LyricRenderer.Style(
            activeColor = com.galnelio.createmusic.R.color.black,
            inactiveColor = com.galnelio.createmusic.R.color.devoteClickL,
            colorAnimationDurationMs = 500L,
            lyricTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
            sectionTypeface = Typeface.create("sans-serif", Typeface.NORMAL),
        ),
        createLine = { item -> CallbackDispatcher(context, this, 13)(item) as LyricRenderer.Line },
    )

    /** The container lyric lines are laid out in. */
    val lyricContainer: LinearLayout
        get() = container

    /**
     * Last time received from setCurrentTime; the default argument of scrollToCurrentLine uses it
     * to find the line to return to when auto-follow resumes.
     */
    private var currentTimeMs: Long = 0L

    private var autoScrollPending = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f

    private var downY = 0f

    private var hasMoved = false

    /**
     * Set once a touch moves past touchSlop, and cleared only by autoResumeTask or setLyrics;
     * while set, setCurrentTime still moves the highlight but does not scroll.
     */
    private var userScrolled = false

    /**
     * True from ACTION_DOWN inside the visible band until ACTION_UP or ACTION_CANCEL.
     */
    private var touching = false

    private var scrollAnimator: ValueAnimator? = null

    /**
     * Hands the scroll position back to playback and centers on the line for the latest time.
     */
    private val autoResumeTask = Runnable {
        userScrolled = false
        scrollToCurrentLine()
    }

    private val bottomFade = MyWorkDetailBottomFade(28.dpToPx().toFloat())

    /**
     * Height in pixels of the top band that is drawn and accepts touches; updateClipBounds caps it
     * at the view height, so the initial value means no limit.
     */
    private var visibleHeight = Int.MAX_VALUE

    private var onLyricClickListener: (() -> Unit)? = null

    init {
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        clipToPadding = true
        addView(container)
    }

    fun setOnLyricClickListener(listener: () -> Unit) {
        onLyricClickListener = listener
    }

    fun setCurrentTime(timeMs: Long) {
        currentTimeMs = timeMs
        val targetIndex = lyricRenderer.timeline.findPlaybackIndex(timeMs)
        // A negative index means no playable line for this time; returning early on an unchanged
        // index keeps each tick from restarting the highlight and the scroll animation.
        if (targetIndex < 0 || targetIndex == lyricRenderer.currentIndex) return
        lyricRenderer.highlightLine(targetIndex)
        if (!userScrolled && !touching) {
            scrollToCurrentLine(targetIndex)
        }
    }

    fun setLyrics(items: List<LyricScrollModel>) {
        // Clears pending scrolls and the resume task first, so none of them targets lines that
        // belong to the previous lyrics.
        scrollAnimator?.cancel()
        removeCallbacks(autoResumeTask)
        userScrolled = false
        autoScrollPending = false
        currentTimeMs = 0L

        lyricRenderer.setItems(items)

        // The last line loses its bottom margin so the content ends flush with it; if there is no
        // line at lastIndex, getLine gives null and nothing changes.
        lyricRenderer.getLine(items.lastIndex)?.root?.apply {
            (layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                params.bottomMargin = 0
                // Assigning the params back makes the view pick up the changed margin.
                layoutParams = params
            }
        }

        // Highlights the first playable line without scrolling, so the view starts at the top with
        // it marked.
        lyricRenderer.timeline.firstPlayableIndex.takeIf { it >= 0 }?.let { initialIndex ->
            lyricRenderer.highlightLine(initialIndex)
        }
        scrollTo(0, 0)
        invalidate()
    }

    private fun scrollToCurrentLine(index: Int = lyricRenderer.timeline.findPlaybackIndex(currentTimeMs)) {
        val lineView = lyricRenderer.getLine(index)?.root ?: return
        // Posted so the position is read after any pending layout, when lineView.y and the heights
        // are final.
        lineView.post {
            scrollToLineCenter(index, lineView)
        }
    }

    private fun scrollToLineCenter(index: Int, lineView: View) {
        // Example: a line at y 900 with height 60 in a view 600 tall gives 900 - 300 + 30 = 630,
        // then clamped to 0 and the scroll range.
        val targetScrollY = (lineView.y - height / 2f + lineView.height / 2f)
            .roundToInt()
            .coerceAtLeast(0)
            .coerceAtMost(computeVerticalScrollRange())

        // The first line jumps without animation, and any running animation is cancelled so it
        // cannot move the view afterwards.
        if (index == 0) {
            scrollAnimator?.cancel()
            scrollAnimator = null
            scrollTo(0, targetScrollY)
            invalidate()
            return
        }

        autoScrollPending = true
        val startScrollY = scrollY
        scrollAnimator = ValueAnimator.ofInt(startScrollY, targetScrollY).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                scrollTo(0, animator.animatedValue as Int)
                if (!touching && !userScrolled) {
                    invalidate()
                }
            }
            doOnEnd {
                autoScrollPending = false
                invalidate()
            }
        }.also { animator -> animator.start() }
        invalidate()
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        invalidate()
        // After a release, a fling keeps calling this; each step pushes the resume back, so
        // auto-follow restarts five seconds after the motion ends.
        if (userScrolled && !touching) {
            removeCallbacks(autoResumeTask)
            postDelayed(autoResumeTask, 5000L)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A gesture that starts below the visible band is declined, so this view gets none of its
        // later events.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && ev.y >= visibleHeight) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                hasMoved = false
                touching = true
                // A new touch stops any auto-scroll and any pending resume, so the finger alone
                // controls the position.
                scrollAnimator?.cancel()
                removeCallbacks(autoResumeTask)
            }

            MotionEvent.ACTION_MOVE -> {
                // Movement past touchSlop on either axis counts as a drag, and the release is then
                // not treated as a tap.
                if (abs(ev.y - downY) > touchSlop || abs(ev.x - downX) > touchSlop) {
                    hasMoved = true
                    userScrolled = true
                }
            }
        }

        val handled = super.dispatchTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                // Only a tap that never moved becomes a click; a cancelled gesture never does.
                if (ev.actionMasked == MotionEvent.ACTION_UP && !hasMoved) {
                    performClick()
                }
                // Starts the five-second countdown back to following playback.
                if (userScrolled) {
                    removeCallbacks(autoResumeTask)
                    postDelayed(autoResumeTask, 5000L)
                }
            }
        }
        return handled
    }

    override fun performClick(): Boolean {
        super.performClick()
        onLyricClickListener?.invoke()
        return true
    }

    fun setVisibleHeight(height: Int) {
        // Negative heights become 0, which clips away all drawing and makes every touch start
        // outside the band.
        visibleHeight = height.coerceAtLeast(0)
        updateClipBounds()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipBounds()
    }

    private fun updateClipBounds() {
        // Example: visibleHeight 400 in a 600-tall view clips drawing to the top 400 and sets
        // bottom padding 200; both writes are skipped when unchanged, since this also runs from
        // onSizeChanged.
        val clipHeight = visibleHeight.coerceAtMost(height)
        val clipBounds = Rect(0, 0, width, clipHeight)
        if (this.clipBounds != clipBounds) {
            this.clipBounds = clipBounds
            invalidate()
        }
        val bottomPadding = height - clipHeight
        if (paddingBottom != bottomPadding) {
            setPadding(0, 0, 0, bottomPadding)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val clipHeight = visibleHeight.coerceAtMost(height)
        // Example: container 1000 tall, scrollY 500, clipHeight 400 gives 500 > 400, so content
        // remains below the band and the fade is drawn.
        if (container.height - scrollY > clipHeight) {
            val save = canvas.save()
            // Cancels the scroll offset already on the canvas, so the fade works in viewport
            // coordinates from 0 to clipHeight.
            canvas.translate(0f, scrollY.toFloat())
            bottomFade.drawFade(canvas, width, clipHeight) {
                // Undo the outer translation so the children draw at their scrolled position
                val innerSave = canvas.save()
                canvas.translate(0f, -scrollY.toFloat())
                super.dispatchDraw(canvas)
                canvas.restoreToCount(innerSave)
            }
            canvas.restoreToCount(save)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops animations and the pending resume so none runs on a detached view, and clears
        // touch flags so a reattach starts in follow mode.
        scrollAnimator?.cancel()
        scrollAnimator = null
        removeCallbacks(autoResumeTask)
        lyricRenderer.cancelAnimations()
        touching = false
        userScrolled = false
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
