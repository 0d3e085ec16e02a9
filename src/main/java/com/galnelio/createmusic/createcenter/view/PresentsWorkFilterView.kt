/*
 * Header row with a work count that takes the free width on the left and two sort tabs on the
 * right. The selection state lives in selectedIndex, and applySelection repaints the tabs after
 * every change of selection or colour: the selected tab gets selectedColor and bold text, the
 * others get normalColor. Colour setters take hex strings and ignore null, blank or unparsable
 * values. The sort listener fires only from selectIndex with notify true, and only when the tab
 * actually changes.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Header above the works of one presents: the work count on the left and two sort tabs on the
 * right. Tab 0 is the default. A tab tap selects it and reports its index through the sort
 * listener; [selectIndex] with notify false only changes the look.
 */
class PresentsWorkFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onSortChanged: ((Int) -> Unit)? = null

    /** Index of the selected tab, 0 or 1. */
    var selectedIndex: Int = 0
        /**
         * Changed only through selectIndex, so it always matches what applySelection last drew.
         */
        private set

    private var selectedColor: Int = Color.parseColor("#1A1A1A")
    /**
     * Starts as the count text colour at reduced alpha and is rebuilt the same way by
     * setTextColor.
     */
    private var normalColor: Int = Color.parseColor("#991A1A1A")

    private val countText = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(Color.parseColor("#1A1A1A"))
        paint.isFakeBoldText = true
    }

    private val tabs: List<TextView> = listOf("最热", "最新").map { label ->
        TextView(context).apply {
            text = label
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            gravity = Gravity.CENTER
            val h = dp(12f)
            val v = dp(4f)
            setPadding(h, v, h, v)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Weight 1 with zero width lets the count take all the space the tabs leave.
        addView(countText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tabs.forEach { addView(it) }
        tabs[0].setOnClickListener(FilterTabClickListener(this, 0))
        tabs[1].setOnClickListener(FilterTabClickListener(this, 1))
        applySelection()
    }

    fun setOnSortChangedListener(listener: (Int) -> Unit) {
        onSortChanged = listener
    }

    /**
     * Selects tab [index]. With [notify] true the listener is told only when the tab really
     * changes, so tapping the current tab does not reload the list.
     */
    fun selectIndex(index: Int, notify: Boolean) {
        // Returning before the assignment keeps repeated taps from repainting or notifying.
        if (index == selectedIndex) return
        selectedIndex = index
        applySelection()
        if (notify) onSortChanged?.invoke(index)
    }

    fun setWorkCount(count: Int) {
        countText.text = "${count}个作品"
    }

    /** Colour of the selected tab; an empty or invalid colour string keeps the current one. */
    fun setSelectedColor(color: String?) {
        parse(color)?.let { selectedColor = it }
        applySelection()
    }

    /**
     * Colour of the count and of the unselected tabs (the latter at 60 % opacity); an empty or
     * invalid colour string keeps the current one.
     */
    fun setTextColor(color: String?) {
        val parsed = parse(color) ?: return
        countText.setTextColor(parsed)
        // Keeps the RGB part and sets alpha to 0x99. Example: 0xFF336699 becomes 0x99336699.
        normalColor = (parsed and 0x00FFFFFF) or (0x99 shl 24)
        applySelection()
    }

    private fun applySelection() {
        tabs.forEachIndexed { i, tab ->
            val selected = i == selectedIndex
            tab.setTextColor(if (selected) selectedColor else normalColor)
            // Bold is toggled along with the colour so the selected tab stands out even when the
            // two colours are close.
            tab.paint.isFakeBoldText = selected
            tab.invalidate()
        }
    }

    /**
     * runCatching turns the exception that Color.parseColor throws on bad input into null.
     */
    private fun parse(color: String?): Int? =
        if (color.isNullOrBlank()) null else runCatching { Color.parseColor(color) }.getOrNull()

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
