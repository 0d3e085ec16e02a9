package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Row of inspiration hints; actionClickListener hears the label of a tapped entry (HintClickListener
 * type 0 passes "更多灵感").
 */
class AiMusicInspirationHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var actionClickListener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * One tappable row per hint text (a tap reports the text), then a "更多灵感" entry that reports
     * itself and opens the recommendation page.
     */
    fun setData(inspirations: List<String>) {
        removeAllViews()
        inspirations.forEach { text ->
            val row = hintRow(text)
            row.setOnClickListener { actionClickListener?.invoke(text) }
            addView(row, rowParams())
        }
        val more = hintRow("更多灵感").apply { setTextColor(Color.parseColor("#AF6CFF")) }
        more.setOnClickListener(HintClickListener(this, 0, context))
        addView(more, rowParams())
    }

    private fun hintRow(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        val h = dp(12f)
        val v = dp(8f)
        setPadding(h, v, h, v)
        background = GradientDrawable().apply {
            cornerRadius = dp(16f).toFloat()
            setColor(Color.parseColor("#1AFFFFFF"))
        }
    }

    private fun rowParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        topMargin = dp(8f)
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
