/*
 * A NestedScrollView that stacks lyric lines from a LyricRenderer in one vertical container and
 * keeps a chosen line centred while playback advances. Callers load lines with loadLyrics or
 * setLyric, then pass playback positions to syncToPlaybackTime, which finds the line through the
 * renderer's timeline and either scrolls to it or only restyles it. In interactive mode only the
 * current line stays visible and a tap on its text fires the click listener. In default mode a
 * drag marks the line nearest the centre as a pivot, a tap on that line asks to play from its
 * start, and a delayed runnable drops the drag state 5 seconds after scrolling stops. Container
 * padding is recomputed after size, mode and content changes so the end lines can reach the focus
 * point.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.view.LyricRenderer
import com.galnelio.createmusic.utils.ext.dpToPx
import kotlin.math.abs

class AiMusicDetailLyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Easing curve used only by the animated branch of scrollToLine.
         */
        private val SCROLL_INTERPOLATOR = PathInterpolator(0.2f, 0f, 0f, 1f)
    }

    /**
     * Only child of the scroll view; applyLyricPadding sets its padding and scrollToLine reads its
     * height to bound the scroll.
     */
    val lyricContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /** Built by ComponentFactory kind 0 (lines from LyricLineOrGiftFunction). */
    private val renderer: LyricRenderer by lazy {
        ComponentFactory(context, this, 0).invoke() as LyricRenderer
    }

    /**
     * Nothing is cached here: each read goes to the renderer, and -1 (checked in
     * applyLyricPadding) means no current line.
     */
    private val currentIndex: Int
        get() = renderer.currentIndex

    private val lyrics: List<LyricScrollModel>
        get() = renderer.timeline.lyrics

    var interactiveMode: Boolean = false
    var autoScrollEnabled: Boolean = true
    /**
     * Fraction of the view height where the current line sits in interactive mode when no video
     * position is set; setInteractive picks 0.45 with a video cover, else 0.6.
     */
    var pivotRatio: Float = 0.6f
    /**
     * Once set, it overrides pivotRatio for interactive padding; nothing here sets it back to
     * null.
     */
    private var videoLyricPosition: Int? = null

    /**
     * While true, updateLineVisibility, applyLyricPadding and syncToPlaybackTime move the view to
     * the current line instead of only restyling it; a vertical drag past touch slop sets it.
     */
    var pendingScroll = false
    var scrollAnimator: ValueAnimator? = null
    var onLyricClickListener: (() -> Unit)? = null
    var onFocusPlayClickListener: ((Long) -> Unit)? = null
    var onPivotSelectionVisibilityListener: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            // The new listener is called at once with the current state, so one registered late
            // starts in sync.
            value?.invoke(pivotSelectionVisible)
        }
    var downX = 0f
    /**
     * Written only through setPivotSelectionVisible, so the listener fires on changes and not on
     * repeats.
     */
    private var pivotSelectionVisible = false
    var downY = 0f
    /**
     * In interactive mode it records whether ACTION_DOWN hit a line's text, which decides whether
     * the whole gesture is consumed; in default mode it stays true from down to up or cancel,
     * letting onScrollChanged tell finger scrolling from a fling.
     */
    var touchHandled = false
    var isDragging = false
    /**
     * Set by loadLyrics so the next default-mode padding pass also does a one-time padding reset
     * and a jump to the current line.
     */
    var pendingInitialScroll = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Movement allowed for a tap: at least 16dp and twice the system touch slop, so a small wobble
     * that already counts as a drag can still be a tap.
     */
    private val tapSlop = maxOf(touchSlop * 2, dpToPx(16))

    // Returns to following playback some time after the user stops dragging.
    private val resumeFollowRunnable = Runnable { resumeFollow() }

    init {
        clipToPadding = false
        isFillViewport = false
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        addView(lyricContainer)
    }

    private fun setPivotSelectionVisible(visible: Boolean) {
        if (pivotSelectionVisible != visible) {
            pivotSelectionVisible = visible
            onPivotSelectionVisibilityListener?.invoke(visible)
        }
    }

    /**
     * In interactive mode only the current line stays visible, at full alpha with any fade
     * cancelled; otherwise every line is made visible and, if a scroll is pending, the view jumps
     * to the current line without animation.
     */
    private fun updateLineVisibility() {
        val pivotVisible = pivotSelectionVisible
        val animate = !interactiveMode
        // The current line is restyled with the pivot state; the others keep the inactive style.
        renderer.highlightLine(renderer.currentIndex, pivotVisible)
        lyrics.indices.forEach { index ->
            val line = renderer.getLine(index) ?: return@forEach
            val isCurrent = index == currentIndex
            if (interactiveMode) {
                line.root.animate().cancel()
                line.root.alpha = 1f
                line.root.visibility = if (isCurrent) View.VISIBLE else View.GONE
                return@forEach
            }
            line.root.visibility = View.VISIBLE
        }
        if (!interactiveMode && pendingScroll) {
            renderer.getLine(currentIndex)?.root?.let { scrollToLine(it, false) }
        }
    }

    private fun applyLyricPadding() {
        val padding = if (interactiveMode) {
            // Top padding puts a 32dp line's middle on the pivot: height 1000 at ratio 0.6 gives
            // pivot 600, and with 32dp at 96px the offset is 48, so top is 552.
            val lineCenterOffset = dpToPx(32) / 2
            val pivotY = videoLyricPosition ?: (height * pivotRatio).toInt()
            val topPadding = (pivotY - lineCenterOffset).coerceAtLeast(0)
            lyricContainer.setPadding(0, topPadding, 0, 0)
            lyricContainer.children.forEach { it.requestLayout() }
            // This return leaves the whole function, so the initial-load and pending-scroll steps
            // below run only in default mode.
            return
        } else {
            val lineHeight = dpToPx(32)
            // Equal top and bottom padding of (height minus one line) halved lets the first and
            // last lines reach the centre: height 800 with a 96px line gives 352.
            val topPadding = (height - lineHeight).coerceAtLeast(0) / 2
            if (lyricContainer.paddingTop != topPadding || lyricContainer.paddingBottom != topPadding) {
                lyricContainer.setPadding(0, topPadding, 0, topPadding)
            }
            lyricContainer.children.forEach { it.requestLayout() }
            topPadding
        }

        if (pendingInitialScroll) {
            // One message-loop turn later, the padding is applied again and the current line is
            // centred; clearing the flag first makes this happen once per loadLyrics.
            lyricContainer.post {
                pendingInitialScroll = false
                lyricContainer.setPadding(0, padding, 0, padding)
                lyricContainer.children.forEach { it.requestLayout() }
                if (currentIndex != -1) {
                    renderer.getLine(currentIndex)?.let { line ->
                        line.root.post { scrollToLine(line.root, false) }
                    }
                }
            }
            return
        }

        // Posting to the line lets its relayout from the requestLayout calls above run before its
        // top is read.
        if (currentIndex != -1 && pendingScroll) {
            renderer.getLine(currentIndex)?.let { line ->
                line.root.post { scrollToLine(line.root, false) }
            }
        }
    }

    /**
     * Adds scrollY to map the touch into content coordinates, then returns the first visible line
     * whose vertical bounds hold it and whose measured text width, centred on the text view with
     * the row's translationX and widened by 20dp each side, holds the x; taps beside short lines
     * therefore miss.
     */
    fun findTappedLine(event: MotionEvent): View? {
        val touchY = scrollY + event.y.toInt()
        return lyrics.indices
            .asSequence()
            .mapNotNull { renderer.getLine(it) }
            .firstOrNull { line ->
                val root = line.root
                if (root.visibility != View.VISIBLE || touchY !in root.top..<root.bottom) {
                    return@firstOrNull false
                }

                val textView = line.textView
                val textWidth = textView.paint.measureText(textView.text.toString())
                val textCenterX = root.left +
                    textView.left +
                    textView.width / 2f +
                    root.translationX
                event.x in (textCenterX - textWidth / 2f - dpToPx(20f))..(textCenterX + textWidth / 2f + dpToPx(20f))
            }?.root
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // super is never called in this mode, so the scroll view does not scroll; returning false
        // on ACTION_DOWN leaves the gesture to parent views.
        if (interactiveMode) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchHandled = findTappedLine(event) != null
                    return touchHandled
                }
                MotionEvent.ACTION_UP -> {
                    val handled = touchHandled
                    touchHandled = false
                    // The click needs both the down and the up on some line's text.
                    if (handled && findTappedLine(event) != null) {
                        onLyricClickListener?.invoke()
                    }
                    return handled
                }
                MotionEvent.ACTION_CANCEL -> {
                    val handled = touchHandled
                    touchHandled = false
                    return handled
                }
                else -> return touchHandled
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                touchHandled = true
                // A new touch stops any scroll animation and any pending resume so the finger
                // takes over.
                scrollAnimator?.cancel()
                removeCallbacks(resumeFollowRunnable)
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.y - downY) > touchSlop) {
                    isDragging = true
                    pendingScroll = true
                }
            }
        }

        val handled = super.dispatchTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                touchHandled = false
                // Line hits here use the band from a line's top to the next line's top, so a gap
                // counts toward the line above it; the last line ends at its bottom.
                if (abs(event.x - downX) <= tapSlop && abs(event.y - downY) <= tapSlop) {
                    val touchY = scrollY + event.y.toInt()
                    val tappedIndex = lyrics.indices.firstOrNull { index ->
                        val root = renderer.getLine(index)?.root ?: return@firstOrNull false
                        val nextTop = renderer.getLine(index + 1)?.root?.top ?: root.bottom
                        touchY in root.top..<nextTop
                    }
                    when {
                        tappedIndex == null -> onLyricClickListener?.invoke()
                        !LyricScrollModel.isPlayableLyric(lyrics[tappedIndex].text) -> onLyricClickListener?.invoke()
                        // Playing from a line takes two steps: a drag makes the centred line the
                        // pivot through snapToCenterLine, then a tap on that same line sends its
                        // start time; a negative start time sends nothing.
                        tappedIndex == currentIndex && pivotSelectionVisible -> {
                            val tappedLyric = lyrics[tappedIndex]
                            if (tappedLyric.startTime >= 0L) {
                                onFocusPlayClickListener?.invoke(tappedLyric.startTime)
                            }
                        }
                        else -> onLyricClickListener?.invoke()
                    }
                    // Runs any click listener and the accessibility click event once per tap.
                    super.performClick()
                }
                if (isDragging) {
                    // Removing first keeps only one resume pending, due 5000 ms after the gesture
                    // ends.
                    removeCallbacks(resumeFollowRunnable)
                    postDelayed(resumeFollowRunnable, 5000)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Each move during a drag picks again the line nearest the centre.
                if (isDragging) snapToCenterLine()
            }
            MotionEvent.ACTION_CANCEL -> {
                touchHandled = false
                if (isDragging) {
                    removeCallbacks(resumeFollowRunnable)
                    postDelayed(resumeFollowRunnable, 5000)
                }
            }
        }

        return handled
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun scrollToLine(target: ViewGroup, animated: Boolean) {
        val topPadding = lyricContainer.paddingTop
        val bottomPadding = lyricContainer.paddingBottom
        // The scroll range runs from 0 to the container height minus the view height, so the
        // padding lets the first and last lines reach the centre; e.g. container 600, view 400
        // gives max 200.
        val maxScroll = (lyricContainer.height - height).coerceAtLeast(0)
        // Centres the target line in the view: a line at top 900 with height 32 in a 400-high view
        // gives 900 + 16 - 200 = 716, then clamped to the scrollable range.
        val targetY = (target.top + target.height / 2 - height / 2).coerceIn(0, maxScroll)

        // Cancelling first stops an older animation from fighting the new target.
        scrollAnimator?.cancel()
        if (!animated) {
            scrollTo(0, targetY)
            return
        }

        scrollAnimator = ValueAnimator.ofInt(scrollY, targetY).apply {
            duration = 480
            interpolator = SCROLL_INTERPOLATOR
            addUpdateListener { scrollTo(0, it.animatedValue as Int) }
            start()
        }
    }

    fun syncToPlaybackTime(progress: Long, autoScroll: Boolean) {
        // A drag blocks automatic following unless autoScroll forces it.
        if (!autoScrollEnabled || (isDragging && !autoScroll)) return
        val index = renderer.timeline.findPlaybackIndex(progress, true)
        when {
            index == -1 -> Unit
            // A line that has not started yet is jumped to without animation and clears
            // pendingScroll.
            progress < lyrics[index].startTime -> {
                pendingScroll = false
                scrollToIndex(index, false)
            }
            currentIndex == index -> setCurrentIndex(index, false)
            interactiveMode -> setCurrentIndex(index, false)
            else -> {
                // Line centre relative to the viewport; a missing line gives Int.MAX_VALUE, which
                // forces a scroll.
                val lineTop = renderer.getLine(index)?.root?.let { line ->
                    line.top + line.height / 2 - scrollY
                } ?: Int.MAX_VALUE
                // With height 800, a line centred at 450 on screen is past 400 and scrolls, while
                // one at 300 is only highlighted; the scroll is animated only when autoScroll is
                // false.
                if (autoScroll || pendingScroll || lineTop >= height / 2) {
                    pendingScroll = true
                    scrollToIndex(index, !autoScroll)
                } else {
                    setCurrentIndex(index, false)
                }
            }
        }
    }

    /**
     * Indices out of range are ignored; interactive mode updates the current line but never
     * scrolls. A line not yet laid out, or waiting on layout, is scrolled to in a post so its top
     * and height are read after layout.
     */
    fun scrollToIndex(index: Int, animated: Boolean) {
        if (index !in lyrics.indices) return
        setCurrentIndex(index, false)
        if (interactiveMode) return
        val line = renderer.getLine(index)?.root ?: return
        if (line.isLaidOut && !line.isLayoutRequested) {
            scrollToLine(line, animated)
        } else {
            line.post { scrollToLine(line, animated) }
        }
    }

    /**
     * Stops animations, the pending resume and drag state before handing items to the renderer, so
     * nothing from the old content acts on the new lines. The first playable line becomes current
     * only when auto-scroll is on; the posted padding pass then jumps to it through
     * pendingInitialScroll.
     */
    fun loadLyrics(items: List<LyricScrollModel>, autoScroll: Boolean) {
        autoScrollEnabled = autoScroll
        scrollAnimator?.cancel()
        removeCallbacks(resumeFollowRunnable)
        isDragging = false
        setPivotSelectionVisible(false)
        pendingInitialScroll = true
        pendingScroll = false
        scrollTo(0, 0)
        renderer.setItems(items)
        val firstPlayableIndex = renderer.timeline.firstPlayableIndex
        firstPlayableIndex
            .takeIf { autoScrollEnabled && firstPlayableIndex != -1 }
            ?.let { setCurrentIndex(it, false) }
        post { applyLyricPadding() }
    }

    fun setLyric(items: List<LyricScrollModel>) {
        loadLyrics(items, autoScroll = true)
    }

    fun setVideoLyricPosition(positionY: Int) {
        // Negative positions are clamped to 0.
        videoLyricPosition = positionY.coerceAtLeast(0)
        post { applyLyricPadding() }
    }

    fun setInteractive(interactive: Boolean, hasVideoCover: Boolean) {
        interactiveMode = interactive
        pivotRatio = if (hasVideoCover) 0.45f else 0.6f
        lyricContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lyricContainer.gravity = Gravity.NO_GRAVITY
        // Makes the view clickable when interactive mode turns on.
        if (interactive) isClickable = true
        post { applyLyricPadding() }
    }

    /**
     * Indices out of range are ignored, but the pivot state is applied even when the index stays
     * the same. The old line is read before highlightLine runs. In interactive mode a change hides
     * the old line and fades in the new one over 150ms, starting the fade in a post after the
     * visibility change.
     */
    fun setCurrentIndex(newIndex: Int, useCurrentStyle: Boolean) {
        if (newIndex !in lyrics.indices) return

        setPivotSelectionVisible(useCurrentStyle)
        val indexChanged = currentIndex != newIndex
        val oldIndex = currentIndex
        val oldLine = renderer.getLine(oldIndex)
        renderer.highlightLine(newIndex, useCurrentStyle)

        if (indexChanged && interactiveMode) {
            oldLine?.root?.apply {
                animate().cancel()
                alpha = 1f
                visibility = View.GONE
            }
        }
        renderer.getLine(currentIndex)?.let { line ->
            if (interactiveMode && indexChanged) {
                line.root.animate().cancel()
                line.root.alpha = 0f
                line.root.visibility = View.VISIBLE
                line.root.post {
                    line.root.animate()
                        .alpha(1f)
                        .setDuration(150)
                        .start()
                }
            } else if (interactiveMode) {
                line.root.visibility = View.VISIBLE
            }
            if (interactiveMode && !indexChanged) {
                // With no change, a posted updateLineVisibility applies the one-visible-line rule
                // again.
                line.root.post { updateLineVisibility() }
            }
        }
    }

    /**
     * Among playable lines, picks the one whose centre is nearest the viewport centre in content
     * coordinates: scrollY 300 and height 800 give 700, so lines centred at 680 and 730 score 20
     * and 30 and the first wins; ties keep the earlier line.
     */
    fun snapToCenterLine() {
        if (!autoScrollEnabled || height <= 0) return
        val centerY = scrollY + height / 2
        var closestIndex = -1
        var minDistance = Int.MAX_VALUE
        lyrics.indices.forEach { index ->
            if (!LyricScrollModel.isPlayableLyric(lyrics[index].text)) return@forEach
            val root = renderer.getLine(index)?.root ?: return@forEach
            val distance = abs(root.top + root.height / 2 - centerY)
            if (distance < minDistance) {
                minDistance = distance
                closestIndex = index
            }
        }
        if (closestIndex != -1) setCurrentIndex(closestIndex, true)
    }

    /**
     * Clears the drag and restyles the current line without the pivot, which hides the pivot
     * selection and lets syncToPlaybackTime follow again.
     */
    private fun resumeFollow() {
        isDragging = false
        setCurrentIndex(currentIndex, false)
    }

    /**
     * Stops animations and the pending resume so nothing drives this view after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        scrollAnimator?.cancel()
        scrollAnimator = null
        renderer.cancelAnimations()
        removeCallbacks(resumeFollowRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * A fling that goes on after the finger lifts keeps updating the pivot, and each scroll step
     * moves the resume 5 s past the latest scroll.
     */
    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        if (isDragging) {
            snapToCenterLine()
            if (!touchHandled) {
                removeCallbacks(resumeFollowRunnable)
                postDelayed(resumeFollowRunnable, 5000)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only height changes repad, because both padding formulas depend on height alone.
        if (h != oldh) {
            post { applyLyricPadding() }
        }
    }
}
