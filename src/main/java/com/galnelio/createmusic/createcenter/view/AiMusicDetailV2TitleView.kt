package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galnelio.createmusic.R

/**
 * Title bar of the AI song detail page: back on the left, more on the right, and in the middle
 * the song title with an "AI" tag above the two page labels (song / generation info). The page
 * labels only show which pager page is current ([setSelectedPage]); back and more report through
 * [onBackClick] and [onMoreClick], and a tap does nothing while the callback is unset.
 */
class AiMusicDetailV2TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    var onBackClick: (() -> Unit)? = null

    @JvmField
    var onMoreClick: (() -> Unit)? = null

    private val barHeight = dp(44f)

    private val backView = ImageView(context).apply {
        setImageResource(R.drawable.ic_title_back)
        imageTintList = ColorStateList.valueOf(Color.WHITE)
        scaleType = ImageView.ScaleType.CENTER
    }

    private val moreView = ImageView(context).apply {
        setImageResource(R.drawable.ic_title_more)
        scaleType = ImageView.ScaleType.CENTER
    }

    val titleView: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        paint.isFakeBoldText = true
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val aiTagView = TextView(context).apply {
        text = "AI"
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        paint.isFakeBoldText = true
        val h = dp(4f)
        setPadding(h, 0, h, 0)
        background = GradientDrawable().apply {
            cornerRadius = dp(3f).toFloat()
            setColor(Color.parseColor("#33FFFFFF"))
        }
        visibility = GONE
    }

    private val pageViews: List<TextView> = listOf("歌曲", "生成信息").map { label ->
        TextView(context).apply {
            text = label
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val h = dp(8f)
            setPadding(h, 0, h, 0)
        }
    }

    init {
        addView(backView, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(moreView, LayoutParams(barHeight, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))

        val titleRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(titleView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 0f
            })
            addView(aiTagView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                marginStart = dp(4f)
            })
        }
        val pageRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            pageViews.forEach { addView(it) }
        }
        val center = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(titleRow)
            addView(pageRow)
        }
        addView(center, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            marginStart = barHeight
            marginEnd = barHeight
        })
        minimumHeight = barHeight

        backView.setOnClickListener(AiMusicDetailTitleClickListener(this, 0))
        moreView.setOnClickListener(AiMusicDetailTitleClickListener(this, 1))
        setSelectedPage(0)
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClick = listener
    }

    fun setOnMoreClickListener(listener: () -> Unit) {
        onMoreClick = listener
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setAiTagVisible(visible: Boolean) {
        aiTagView.visibility = if (visible) VISIBLE else GONE
    }

    /** Highlights the label of pager page [position] (0 song, 1 generation info). */
    fun setSelectedPage(position: Int) {
        pageViews.forEachIndexed { i, view ->
            val selected = i == position
            view.setTextColor(if (selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
            view.paint.isFakeBoldText = selected
            view.invalidate()
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
