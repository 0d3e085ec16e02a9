/*
 * Shows a read-only, auto-scrolling lyric list: a NestedScrollView wraps one vertical LinearLayout
 * that a LyricRenderer fills with one centred text line per lyric. setLyrics loads the items and
 * resets the scroll, then setCurrentTime maps playback time to an index through the renderer's
 * timeline, highlights that line and animates the scroll so it sits at the top. Bottom padding of
 * one viewport height lets the last line reach the top. On each layout or scroll the view clips
 * and vertically centres the lines that fit whole, and touch is ignored, so only these calls move
 * it.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.view.LyricRenderer

/**
 * 作品详情歌词视图。
 */
class WorkDetailLyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Cubic Bézier easing with control points (0.2, 0) and (0, 1): the scroll starts quickly
         * and settles slowly on the target.
         */
        private val SCROLL_INTERPOLATOR =
            PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
        /**
         * Top and bottom padding of each line's text view, in pixels as setPadding takes them.
         */
        private const val LINE_PADDING = 12
    }

    /**
     * Single child of the scroll view; the renderer puts its lines here, and updateScrollPadding
     * sets its bottom padding.
     */
    val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Built on first access. Colours are passed as resource ids, and each line is a LinearLayout
     * wrapping one full-width text view, handed back as root, textView and a null third slot.
     */
    private val lazyLyricRenderer = lazy {
        LyricRenderer(
            container = contentLayout,
            style = LyricRenderer.Style(
                activeColor = com.galnelio.createmusic.R.color.common_white,
                inactiveColor = com.galnelio.createmusic.R.color.lyric_text_default_color,
                colorAnimationDurationMs = 300L
            ),
            createLine = { _ ->
                // A plain centred text line; the renderer sets its text and style.
                val textView = AppCompatTextView(context).apply {
                    gravity = Gravity.CENTER
                    setPadding(0, LINE_PADDING, 0, LINE_PADDING)
                }
                val root = LinearLayout(context).apply {
                    addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
                LyricRenderer.Line(root, textView, null)
            }
        )
    }
    private val lyricRenderer by lazyLyricRenderer

    /**
     * The only scroll animation; each new animated scroll or instant jump cancels it first, so two
     * animators never fight over scrollY.
     */
    private var scrollAnimator: ValueAnimator? = null
    /**
     * Reused for clipBounds so a layout or scroll pass does not allocate a new rectangle.
     */
    private val clipRect = Rect()

    /**
     * Read from the renderer each time rather than stored, so it always matches the renderer's own
     * state.
     */
    private val currentIndex: Int
        get() = lyricRenderer.currentIndex

    /**
     * Scrollbars, overscroll effects and nested scrolling are off because only code moves the
     * position; clipToPadding is false and clipBounds does the clipping instead.
     */
    init {
        clipToPadding = false
        isFillViewport = false
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        addView(contentLayout)
    }

    /**
     * 设置歌词列表。
     * 重置外层滚动容器到顶部，同时初始化首行高亮。
     */
    fun setLyrics(items: List<LyricScrollModel>) {
        // Stops running scroll and colour animations first so they cannot move or recolour lines
        // after the reset.
        scrollAnimator?.cancel()
        scrollAnimator = null
        lyricRenderer.cancelAnimations()
        scrollTo(0, 0)
        lyricRenderer.setItems(items)
        // Highlights the first playable line straight away, without scrolling; -1 means the list
        // has none and nothing is highlighted.
        lyricRenderer.timeline.firstPlayableIndex
            .takeIf { it != -1 }
            ?.let { lyricRenderer.highlightLine(it) }
        // Posted so the padding is worked out after the new lines are laid out and height is
        // known.
        post { updateScrollPadding() }
    }

    /**
     * 应用当前播放时间对应的歌词高亮。
     */
    fun setCurrentTime(timeMs: Long) {
        val targetIndex = lyricRenderer.timeline.findPlaybackIndex(
            timeMs = timeMs,
            selectFirstBeforeStart = true
        )

        // -1 means no line matches this time; the current highlight stays as it is.
        if (targetIndex == -1) {
            return
        }

        // A new index highlights and scrolls; the same index only re-applies the highlight, so
        // repeated ticks within one line never restart the scroll.
        if (currentIndex != targetIndex) {
            setCurrentIndex(targetIndex)
        } else {
            lyricRenderer.highlightLine(targetIndex)
        }
    }

    /**
     * 释放视图内部持有的滚动动画资源。
     */
    override fun onDetachedFromWindow() {
        // Cancelling keeps the animator from scrolling the view after it leaves the window.
        scrollAnimator?.cancel()
        scrollAnimator = null
        lyricRenderer.cancelAnimations()
        super.onDetachedFromWindow()
    }

    /**
     * Both touch handlers return false, so touches are not consumed and the lyrics cannot be
     * dragged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun onTouchEvent(ev: MotionEvent): Boolean = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real size change recomputes the padding, which depends on height; posting waits
        // until the new size is in place.
        if (w != oldw || h != oldh) {
            post { updateScrollPadding() }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Layout and each scroll step both move lines relative to the viewport, so the clip and
        // centring are recomputed after each.
        updateClipRegion()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateClipRegion()
    }

    /**
     * 底部补足一屏高度的内边距，使末行歌词也能滚动到顶部，并在布局完成后跳到当前行。
     */
    private fun updateScrollPadding() {
        // Padding equals the inner viewport height, e.g. height 600 with 20 top and 20 bottom
        // gives 560, enough for the last line to scroll to the top; it never goes negative before
        // the first measure.
        val bottomPadding = (height - paddingTop - paddingBottom).coerceAtLeast(0)
        // setPadding is only called when a value differs, because it requests a new layout.
        if (contentLayout.paddingTop != 0 || contentLayout.paddingBottom != bottomPadding) {
            contentLayout.setPadding(0, 0, 0, bottomPadding)
        }
        // doOnLayout runs at once if the layout is settled, else after the next layout; the jump
        // is instant, cancels any animation so it cannot pull the view back, and falls back to 0
        // when there is no current line.
        contentLayout.doOnLayout {
            scrollAnimator?.cancel()
            scrollTo(0, lyricRenderer.getLine(currentIndex)?.root?.top ?: 0)
        }
    }

    /**
     * 按可视区域内完整显示的歌词行计算裁剪区域，并将内容垂直居中。
     */
    private fun updateClipRegion() {
        // Scans lines in order for the bottom of the last one that fits whole in the viewport,
        // turning content positions into viewport positions by subtracting scrollY.
        val viewportTop = paddingTop
        val viewportBottomLimit = (height - paddingBottom).coerceAtLeast(viewportTop)
        var visibleContentBottom = viewportTop
        var firstPartiallyVisibleLine: LyricRenderer.Line? = null
        val lyricSize = lyricRenderer.timeline.lyrics.size

        for (index in 0 until lyricSize) {
            // Missing or hidden lines are left out of the scan.
            val line = lyricRenderer.getLine(index) ?: continue
            if (line.root.visibility != View.VISIBLE) {
                continue
            }

            val lineBottom = contentLayout.top + line.root.bottom - scrollY
            // Lines wholly above the viewport are skipped.
            if (lineBottom <= viewportTop) {
                continue
            }

            if (firstPartiallyVisibleLine == null) {
                firstPartiallyVisibleLine = line
            }

            // Stops at the first line that runs past the bottom; visibleContentBottom keeps the
            // previous line's bottom.
            if (lineBottom > viewportBottomLimit) {
                break
            }
            visibleContentBottom = lineBottom
        }

        // No whole line fits, e.g. one lyric taller than the viewport: fall back to the rows of
        // the text layout in the first visible line and keep the bottom of the last row that fits.
        if (visibleContentBottom == viewportTop && firstPartiallyVisibleLine != null) {
            val textView = firstPartiallyVisibleLine.textView
            val layout = textView.layout
            if (layout != null) {
                val rootTop = contentLayout.top + firstPartiallyVisibleLine.root.top
                val textTop = rootTop + textView.top
                // Top of the text's first row in viewport coordinates: container and line offsets
                // plus the text view's top padding, minus scrollY.
                val contentTop = textTop + textView.totalPaddingTop - scrollY
                for (lineIndex in 0 until layout.lineCount) {
                    val lineViewportBottom = contentTop + layout.getLineBottom(lineIndex)
                    if (lineViewportBottom > viewportBottomLimit) {
                        break
                    }
                    if (lineViewportBottom > viewportTop) {
                        visibleContentBottom = lineViewportBottom
                    }
                }
            }
        }

        // Worked case: viewport 0..300 with lines ending at 120, 240 and 360 gives
        // visibleContentBottom 240, a shift of (300 - 240) / 2 = 30 and a clip from 30 to 270, so
        // two whole lines sit centred and the third is cut off.
        visibleContentBottom = visibleContentBottom.coerceIn(0, height.coerceAtLeast(0))
        val verticalShift = (viewportBottomLimit - visibleContentBottom).coerceAtLeast(0) / 2
        // translationY moves only the drawing, not the layout, so the line tops used for scrolling
        // are unaffected.
        contentLayout.translationY = verticalShift.toFloat()

        val clipTop = viewportTop + verticalShift
        val clipBottom = visibleContentBottom + verticalShift
        // clipBounds is only reassigned when the rectangle changed; its left edge is always 0.
        if (clipRect.top != clipTop || clipRect.right != width || clipRect.bottom != clipBottom) {
            clipRect.set(0, clipTop, width, clipBottom)
            clipBounds = clipRect
        }
    }

    /**
     * 切换当前高亮行并将其滚动到可视区域。
     */
    private fun setCurrentIndex(index: Int) {
        // Indices that are out of range or unchanged are ignored.
        if (index < 0 || index >= lyricRenderer.timeline.lyrics.size || currentIndex == index) return

        lyricRenderer.highlightLine(index)
        // Scroll now if contentLayout has a settled layout; otherwise line positions are stale, so
        // wait for the next layout.
        if (contentLayout.isLaidOut && !contentLayout.isLayoutRequested) {
            lyricRenderer.getLine(currentIndex)
                ?.root
                ?.let { currentContent -> scrollToLine(currentContent) }
        } else {
            contentLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot: it removes itself first so later layouts do not scroll again, and
                    // it reads currentIndex when the layout happens, not the index passed in.
                    contentLayout.removeOnLayoutChangeListener(this)
                    lyricRenderer.getLine(currentIndex)
                        ?.root
                        ?.let { currentContent -> scrollToLine(currentContent) }
                }
            })
        }
    }

    /**
     * 平滑滚动到目标歌词行。
     */
    private fun scrollToLine(target: ViewGroup) {
        // The line's top inside contentLayout is the scroll offset that puts it at the viewport
        // top; negative values clamp to 0.
        val targetScrollY = target.top.coerceAtLeast(0)
        scrollAnimator?.cancel()
        // Animates from the current scrollY to the target over 480 ms, calling scrollTo on each
        // frame.
        scrollAnimator = ValueAnimator.ofInt(scrollY, targetScrollY).apply {
            duration = 480L
            interpolator = SCROLL_INTERPOLATOR
            addUpdateListener {
                scrollTo(0, it.animatedValue as Int)
            }
            start()
        }
    }

}
