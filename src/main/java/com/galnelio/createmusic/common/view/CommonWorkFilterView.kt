package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Header above a work list: the number of works and, where the list can be sorted, the sort
 * label.
 */
class CommonWorkFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val countText = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
    private val sortText = TextView(context).apply {
        setTextColor(Color.parseColor("#99FFFFFF"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        text = "最新"
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(countText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sortText)
    }

    fun setWorkCount(count: Int) {
        countText.text = "${count}个作品"
    }

    fun setSortVisible(visible: Boolean) {
        sortText.visibility = if (visible) VISIBLE else GONE
    }
}
