/*
 * Extends TabLayout so the selected tab gets a drawable indicator centered below its content, with
 * optional divider lines on both sides. Tab opacity fades between neighbours during scrolling, and
 * the view's height follows the tallest tab text plus the indicator. The init block reads styled
 * attributes over the defaults, then installs ImageIndicatorDrawable and sets up the tab strip.
 * setScrollPosition and the tab listener record selectedPosition and positionOffset, which
 * updateTabAlpha turns into per-tab alpha. onMeasure and the indicator drawable both size the
 * indicator through getIndicatorWidth and getIndicatorHeight, so the measured height and the drawn
 * image agree.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.dpToPx
import com.google.android.material.tabs.TabLayout
import kotlin.math.max
import kotlin.math.roundToInt

class CommonTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Default sizes in dp, turned into pixels by the property initializers;
     * defaultDividerThickness is multiplied by density instead, and defaultTabIndex is where
     * selectedPosition starts and where removeAllTabs puts it back.
     */
    private companion object {
        private const val defaultTabIndex = 0
        private const val defaultTabContentStart = 20
        private const val defaultTabContentEnd = 20
        private const val defaultDividerThickness = 0.5f
        private const val defaultDividerInsetStart = 20
        private const val defaultDividerInsetEnd = 20
        private const val defaultTabItemSpacing = 25
        private const val defaultIndicatorWidth = 32
        private const val defaultIndicatorHeight = 18

        /**
         * Height of the text inside a tab: a TextView gives its measured height, a ViewGroup gives
         * the largest value among its children (its own padding is ignored), and an empty group
         * gives 0. Only meaningful after measurement.
         */
        private val View.measureContentHeight: Int
            get() = when (this) {
                is TextView -> measuredHeight
                is ViewGroup -> (0 until childCount).maxOfOrNull { idx -> getChildAt(idx).measureContentHeight } ?: 0
                else -> measuredHeight
            }

        /**
         * Applies the pixel text size to every TextView nested at any depth under this group;
         * other leaf views are left alone.
         */
        private fun ViewGroup.setTextSizeRecursive(sizePx: Int) {
            repeat(childCount) { idx ->
                when (val child = getChildAt(idx)) {
                    is TextView -> child.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx.toFloat())
                    is ViewGroup -> child.setTextSizeRecursive(sizePx)
                }
            }
        }
    }

    /**
     * Resolves height in order: an explicit positive indicatorHeight, then the drawable's positive
     * intrinsic height, then 18dp. The initial -2 and a missing drawable both fall through, so a
     * drawable with intrinsic height 0 yields 18dp.
     */
    private fun getIndicatorHeight(): Int {
        val d = indicatorDrawable
        if (indicatorHeight > 0) return indicatorHeight
        if (d?.intrinsicHeight != null && d.intrinsicHeight > 0) return d.intrinsicHeight
        return UiUtil.dpToPxWithContext(context, defaultIndicatorHeight).toInt()
    }

    /**
     * Same resolution order as getIndicatorHeight, applied to width, with 32dp as the last
     * fallback.
     */
    private fun getIndicatorWidth(): Int {
        val d = indicatorDrawable
        if (indicatorWidth > 0) return indicatorWidth
        if (d?.intrinsicWidth != null && d.intrinsicWidth > 0) return d.intrinsicWidth
        return UiUtil.dpToPxWithContext(context, defaultIndicatorWidth).toInt()
    }

    /**
     * Image drawn as the indicator; can be replaced from XML or through setIndicatorDrawable.
     */
    private var indicatorDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.tab_indicator)
    /**
     * Gradient drawables stretched over the divider lines to the left and right of the indicator.
     */
    private var leftDividerDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_gradient_0ffffdp_to_50ffffffdp)
    private var rightDividerDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_gradient_50ffffffdp_to_0ffffffdp)
    /**
     * Non-positive values, including the initial -2, mean the size comes from the drawable or from
     * the default.
     */
    @JvmField
    var indicatorWidth: Int = -2
    @JvmField
    var indicatorHeight: Int = -2
    /**
     * Pixel gap between the top of the indicator bounds and the image; it is also added to the
     * measured height.
     */
    @JvmField
    var indicatorTopOffset: Int = UiUtil.dpToPxWithContext(context, 4).toInt()
    /**
     * Horizontal shift applied after centering; the dividers follow it because they are placed
     * relative to the indicator's edges.
     */
    private var indicatorOffsetX: Int = 0
    @JvmField
    var showDividerLine: Boolean = true
    /**
     * Never below 1px: density 3 gives round(1.5) = 2px, while density 0.75 gives 0, which is
     * raised to 1.
     */
    private var dividerThickness = max(1, (resources.displayMetrics.density * defaultDividerThickness).roundToInt())
    private var dividerStartInset = UiUtil.dpToPxWithContext(context, defaultDividerInsetStart).toInt()
    private var dividerEndInset = UiUtil.dpToPxWithContext(context, defaultDividerInsetEnd).toInt()
    /**
     * Used by updateTabMargins as the end margin of every tab except the last.
     */
    private var tabSpacing = UiUtil.dpToPxWithContext(context, defaultTabItemSpacing).toInt()
    private var tabTextSize = resources.getDimensionPixelSize(R.dimen.font_size_16)
    /**
     * The two ends of the alpha fade in updateTabAlpha.
     */
    private var selectedAlpha = 1f
    private var unselectedAlpha = 0.5f
    private val imageIndicator = ImageIndicatorDrawable()
    /**
     * Scroll state: the tab the scroll is on and the fraction from 0 to 1 toward the next tab.
     */
    private var selectedPosition = defaultTabIndex
    private var positionOffset = 0f
    /**
     * Padding applied to the tab strip, so the first and last tabs are inset from the view edges.
     */
    private var itemPaddingStart = UiUtil.dpToPxWithContext(context, defaultTabContentStart).toInt()
    private var itemPaddingEnd = UiUtil.dpToPxWithContext(context, defaultTabContentEnd).toInt()

    init {
        if (attrs != null) {
            // Each attribute overrides the value computed above; a missing drawable attribute
            // keeps the default drawable.
            context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout).use {
                indicatorDrawable = it.getDrawable(R.styleable.CommonTabLayout_ctl_indicatorDrawable) ?: indicatorDrawable
                leftDividerDrawable = it.getDrawable(R.styleable.CommonTabLayout_ctl_leftDividerDrawable) ?: leftDividerDrawable
                rightDividerDrawable = it.getDrawable(R.styleable.CommonTabLayout_ctl_rightDividerDrawable) ?: rightDividerDrawable
                // Width and height are read only when present, so without them the -2 sentinel
                // remains and sizing falls back to the drawable.
                if (it.hasValue(R.styleable.CommonTabLayout_ctl_indicatorWidth)) {
                    indicatorWidth = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_indicatorWidth, indicatorWidth)
                }
                if (it.hasValue(R.styleable.CommonTabLayout_ctl_indicatorHeight)) {
                    indicatorHeight = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_indicatorHeight, indicatorHeight)
                }
                indicatorTopOffset = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_indicatorTopOffset, indicatorTopOffset)
                indicatorOffsetX = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_indicatorOffsetX, indicatorOffsetX)
                showDividerLine = it.getBoolean(R.styleable.CommonTabLayout_ctl_showDividerLine, showDividerLine)
                dividerThickness = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_dividerThickness, dividerThickness)
                dividerStartInset = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_dividerStartInset, dividerStartInset)
                selectedAlpha = it.getFloat(R.styleable.CommonTabLayout_ctl_selectedTabAlpha, 1f)
                unselectedAlpha = it.getFloat(R.styleable.CommonTabLayout_ctl_unselectedTabAlpha, 0.5f)
                tabSpacing = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_tabSpacing, tabSpacing)
                itemPaddingStart = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_tabPaddingStart, itemPaddingStart)
                itemPaddingEnd = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_tabPaddingEnd, itemPaddingEnd)
                tabTextSize = it.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_tabTextSize, tabTextSize)
            }
        }
        // ViewGroups skip drawing by default; clearing the flag lets this view draw.
        setWillNotDraw(false)
        // All indicator drawing goes through ImageIndicatorDrawable, which reads this class's
        // fields. The indicator is not full width, so its bounds follow the tab content.
        setSelectedTabIndicator(imageIndicator)
        setTabIndicatorFullWidth(false)
        // The transparent ripple and identical selected and unselected text colors leave alpha,
        // set in updateTabAlpha, as the only visual cue for selection.
        setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparency)))
        val textColor = ContextCompat.getColor(context, R.color.white)
        setTabTextColors(textColor, textColor)
        // Scrollable mode with start gravity keeps each tab at its own width, packed from the
        // start.
        tabMode = MODE_SCROLLABLE
        tabGravity = GRAVITY_START
        // Padding moves from the TabLayout to the strip; with clipping off on both, the tabs and
        // indicator can draw into that padding.
        clipToPadding = false
        setPadding(0, 0, 0, 0)
        (getChildAt(0) as? LinearLayout)?.let {
            it.setPadding(itemPaddingStart, 0, itemPaddingEnd, 0)
            it.clipToPadding = false
        }
        // The strip can still be empty here; onLayout repeats updateTabMargins and addTab reposts
        // applyTabTextSize as tabs arrive.
        updateTabMargins()
        // Clears TabLayout's minimum height so onMeasure can shrink the view to its content.
        minimumHeight = 0
        applyTabTextSize()
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // A selection ends any scroll in progress, so the offset returns to 0 and the new
                // tab gets full selectedAlpha.
                selectedPosition = tab.position
                positionOffset = 0f
                updateTabAlpha()
            }
            override fun onTabUnselected(tab: Tab) {
                updateTabAlpha()
            }
            override fun onTabReselected(tab: Tab) {
            }
        })
    }

    /**
     * Called while scrolling between tabs: position is the tab being left and positionOffset the
     * fraction toward the next, which updateTabAlpha turns into a cross-fade; invalidate redraws
     * the indicator and dividers.
     */
    override fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean, updateIndicatorPosition: Boolean) {
        super.setScrollPosition(position, positionOffset, updateSelectedText, updateIndicatorPosition)
        selectedPosition = position
        this.positionOffset = positionOffset
        updateTabAlpha()
        invalidate()
    }

    /**
     * Same bookkeeping for the three-argument overload, so the fade works whichever overload
     * callers use.
     */
    override fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean) {
        super.setScrollPosition(position, positionOffset, updateSelectedText)
        selectedPosition = position
        this.positionOffset = positionOffset
        updateTabAlpha()
        invalidate()
    }

    /**
     * Tallest text height across all tabs; 0 when the strip is missing or empty.
     */
    private fun getMaxTabContentHeight(): Int {
        val strip = getTabStrip() ?: return 0
        return (0 until strip.childCount).maxOfOrNull { strip.getChildAt(it).measureContentHeight } ?: 0
    }

    /**
     * All code here assumes the tab strip is child 0.
     */
    private fun getTabStrip(): ViewGroup? {
        return getChildAt(0) as? ViewGroup
    }

    override fun addTab(tab: Tab, setSelected: Boolean) {
        // Only text-only tabs get an AppCompatTextView custom view, so applyTabTextSize can size
        // their text; tabs with an icon or their own view keep their layout.
        if (tab.customView == null && tab.icon == null && tab.text != null) {
            tab.customView = AppCompatTextView(context).apply {
                text = tab.text
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                gravity = Gravity.CENTER
                includeFontPadding = false
                setSingleLine(true)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        super.addTab(tab, setSelected)
        // Deferred to a later pass of the message loop; it resizes every tab in the strip, not
        // just the new one.
        post { applyTabTextSize() }
    }

    /**
     * Pushes tabTextSize into every TextView under each tab view; does nothing when the strip is
     * absent.
     */
    fun applyTabTextSize() {
        (getChildAt(0) as? ViewGroup)?.let { strip ->
            repeat(strip.childCount) { idx ->
                (strip.getChildAt(idx) as? ViewGroup)?.setTextSizeRecursive(tabTextSize)
            }
        }
    }

    // Cross-fades the tab alpha between the current tab and the next one while scrolling.
    fun updateTabAlpha() {
        // Example with selectedAlpha 1, unselectedAlpha 0.5 and positionOffset 0.3: the tab at
        // selectedPosition gets 1 - 0.5*0.3 = 0.85 and the next tab gets 0.5 + 0.15 = 0.65. If
        // selectedTabPosition differs from both, that tab shows full alpha only while the offset
        // is 0.
        val strip = getTabStrip() ?: return
        repeat(strip.childCount) { idx ->
            val alpha = when (idx) {
                selectedPosition -> selectedAlpha - (selectedAlpha - unselectedAlpha) * positionOffset
                selectedPosition + 1 -> unselectedAlpha + (selectedAlpha - unselectedAlpha) * positionOffset
                selectedTabPosition -> if (positionOffset == 0f) selectedAlpha else unselectedAlpha
                else -> unselectedAlpha
            }
            strip.getChildAt(idx)?.alpha = alpha
        }
    }

    /**
     * Removes the minimum sizes and padding from each tab view and makes it wrap its height. Every
     * tab except the last gets a tabSpacing end margin, and LinearLayout tabs align their content
     * to the top.
     */
    fun updateTabMargins() {
        val strip = getTabStrip() ?: return
        repeat(strip.childCount) { idx ->
            strip.getChildAt(idx).apply {
                minimumWidth = 0
                minimumHeight = 0
                setPadding(0, 0, 0, 0)
                layoutParams?.let { params ->
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    (params as? ViewGroup.MarginLayoutParams)?.marginEnd =
                        if (idx == strip.childCount - 1) 0 else tabSpacing
                    // Reassigning the params applies the changed height and margin on the next
                    // layout.
                    layoutParams = params
                }
                (this as? LinearLayout)?.gravity = Gravity.TOP
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The strip is stretched to at least the view's width after the base layout, and margins
        // are reapplied to tabs that may have been added since.
        getTabStrip()?.let { it.layout(0, 0, max(width, it.measuredWidth), height) }
        updateTabMargins()
    }

    /**
     * Minimum heights are cleared before super measures, so those minimums cannot raise the
     * measured height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        getTabStrip()?.let { tabStrip ->
            tabStrip.minimumHeight = 0
            repeat(tabStrip.childCount) { idx ->
                tabStrip.getChildAt(idx).minimumHeight = 0
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // An exact height from the parent is kept; only wrap or at-most heights are recomputed.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return
        val contentHeight = getMaxTabContentHeight()
        if (contentHeight <= 0) return
        // Example at density 2 with 40px tall tab text, the 4dp default offset and the 18dp
        // default indicator: 40 + 8 + 36 = 84px.
        val totalHeight = contentHeight + indicatorTopOffset + getIndicatorHeight()
        setMeasuredDimension(measuredWidth, totalHeight)
        // The strip is re-measured to the new height and to at least the view's width, matching
        // the size onLayout gives it.
        getTabStrip()?.measure(
            MeasureSpec.makeMeasureSpec(max(measuredWidth, getTabStrip()?.measuredWidth ?: 0), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Resets scroll state to the first position so a new tab list starts without a stale offset.
     */
    override fun removeAllTabs() {
        super.removeAllTabs()
        selectedPosition = defaultTabIndex
        positionOffset = 0f
        invalidate()
    }

    /**
     * With no explicit indicator size, width and height now come from the new drawable's intrinsic
     * size.
     */
    fun setIndicatorDrawable(@DrawableRes resId: Int) {
        indicatorDrawable = ContextCompat.getDrawable(context, resId)
        imageIndicator.invalidateSelf()
    }

    fun setShowDividerLine(show: Boolean) {
        showDividerLine = show
        imageIndicator.invalidateSelf()
    }

    // Draws the image indicator under the selected tab, with optional divider lines on both sides.
    inner class ImageIndicatorDrawable : Drawable() {
        /**
         * Bounds are the ones assigned to the selected indicator. The image is centered on their
         * horizontal middle, shifted by indicatorOffsetX and placed indicatorTopOffset below their
         * top. A missing drawable or empty bounds draws nothing, including the dividers.
         */
        override fun draw(canvas: Canvas) {
            val drawable = indicatorDrawable ?: return
            if (bounds.isEmpty) return
            val indicatorWidth = getIndicatorWidth()
            val indicatorHeight = getIndicatorHeight()

            val left = bounds.centerX() - indicatorWidth / 2 + indicatorOffsetX
            val top = bounds.top + indicatorTopOffset
            val right = left + indicatorWidth
            val bottom = top + indicatorHeight

            // Both lines share a band dividerThickness pixels tall that starts near the
            // indicator's vertical middle, moved down by dpToPx(1); dividerBottom is the band's
            // upper edge and dividerTop its lower edge.
            if (showDividerLine) {
                val dividerLeft = dividerStartInset
                val dividerBottom = top + indicatorHeight / 2 - dividerThickness / 2 + dpToPx(1)
                val dividerTop = dividerBottom + dividerThickness

                // The left line runs from dividerStartInset to dividerEndInset past the
                // indicator's left edge, so it reaches under the image; it is skipped when the
                // indicator starts at or before the inset. Example: inset 40, left 200 and end
                // inset 40 give 40 to 240.
                leftDividerDrawable?.let {
                    if (left > dividerLeft) {
                        it.setBounds(dividerLeft, dividerBottom, left + dividerEndInset, dividerTop)
                        it.draw(canvas)
                    }
                }
                rightDividerDrawable?.let {
                    // Mirrors the left line: from dividerEndInset before the indicator's right
                    // edge (never left of the start inset) to the view width minus the start
                    // inset, skipped when that span is empty.
                    val dividerRight = width - dividerLeft
                    val lineLeft = maxOf(right - dividerEndInset, dividerLeft)
                    if (dividerRight > lineLeft) {
                        it.setBounds(lineLeft, dividerBottom, dividerRight, dividerTop)
                        it.draw(canvas)
                    }
                }
            }

            // The image is drawn last, on top of both lines.
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
        /**
         * Offset plus image height, which is the vertical extent that draw uses below bounds.top.
         */
        override fun getIntrinsicHeight() = getIndicatorHeight() + indicatorTopOffset
        override fun getOpacity() = PixelFormat.TRANSPARENT
        /**
         * Alpha, color filter and tint calls are ignored, so the image keeps its own colors.
         */
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        override fun setTint(tint: Int) {}
        override fun setTintList(tintList: ColorStateList?) {}
        override fun setTintMode(tintMode: PorterDuff.Mode?) {}
    }
}
