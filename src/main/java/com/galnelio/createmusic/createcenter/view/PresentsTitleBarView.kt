/*
 * Top bar of the presents pages with a back button, a centred title and a share button in a fixed
 * 44dp row. The back button closes the hosting activity, but only when the view's context is an
 * AppCompatActivity; otherwise the tap does nothing. The share button calls onShareClickListener,
 * which can be set directly or through setOnShareClickListener.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.R

/**
 * Title bar of the presents pages: back button on the left, centred title, share button on the
 * right. Back finishes the hosting activity; share reports through [onShareClickListener].
 */
class PresentsTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Exposed as a plain field to Java callers as well as through the setter below.
     */
    @JvmField
    var onShareClickListener: (() -> Unit)? = null

    /**
     * Used both as the row height and as the side length of the square back and share buttons.
     */
    private val barHeight = dp(44f)

    val backView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_title_back)
        scaleType = ImageView.ScaleType.CENTER
        setOnClickListener { (context as? AppCompatActivity)?.finish() }
    }

    val titleView: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        paint.isFakeBoldText = true
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
    }

    val shareView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_title_share)
        scaleType = ImageView.ScaleType.CENTER
        setOnClickListener { onShareClickListener?.invoke() }
    }

    init {
        // All children are pinned to the bottom, so extra height given to the view (for example
        // top padding) stays above the bar.
        addView(backView, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.BOTTOM))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM).apply {
            // Margins as wide as the buttons keep the centred title from running under them;
            // longer titles are cut with an ellipsis.
            marginStart = barHeight
            marginEnd = barHeight
        })
        addView(shareView, LayoutParams(barHeight, barHeight, Gravity.END or Gravity.BOTTOM))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setOnShareClickListener(listener: () -> Unit) {
        onShareClickListener = listener
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
