package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Sort switch above the works of a hot news or hot joke topic. Sort 0 ([DEFAULT_SORT]) and sort 1
 * are the two tabs; the index is what the work-list requests send as their type. A tab tap
 * selects it and reports the index through the sort listener.
 */
class HotNewsWorkFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onSortChanged: ((Int) -> Unit)? = null

    var selectedSort: Int = DEFAULT_SORT
        private set

    private val titleText = TextView(context).apply {
        text = "全部作品"
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        paint.isFakeBoldText = true
    }

    private val tabs: List<TextView> = listOf("最热", "最新").map { label ->
        TextView(context).apply {
            text = label
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            gravity = Gravity.CENTER
            val h = dp(10f)
            val v = dp(4f)
            setPadding(h, v, h, v)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tabs.forEach { addView(it) }
        tabs[0].setOnClickListener(HotNewsFilterClickListener(this, 0))
        tabs[1].setOnClickListener(HotNewsFilterClickListener(this, 1))
        applySelection()
    }

    fun setOnSortChangedListener(listener: (Int) -> Unit) {
        onSortChanged = listener
    }

    /**
     * Selects [sort]. With [fromUser] true the listener is told only when the sort really changes,
     * so tapping the current tab does not reload the list.
     */
    fun selectSort(sort: Int, fromUser: Boolean) {
        if (sort == selectedSort) return
        selectedSort = sort
        applySelection()
        if (fromUser) onSortChanged?.invoke(sort)
    }

    private fun applySelection() {
        tabs.forEachIndexed { i, tab ->
            val selected = i == selectedSort
            tab.setTextColor(if (selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
            tab.paint.isFakeBoldText = selected
            tab.invalidate()
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    companion object {
        const val DEFAULT_SORT = 0
    }
}
