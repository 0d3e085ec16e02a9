/*
 * Renders a list of product price lines. setData clears the content container and builds one
 * horizontal row per MusicianProductDetail. Each row holds a text line with a leading dot
 * drawable. A purchased detail also gets a strike-through and a small outlined badge. All spacing
 * goes through UiUtil.dpToPx, so margins and paddings are given in dp.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMusicianProductBinding
import com.galnelio.createmusic.market.model.MusicianProductDetail
import com.galnelio.createmusic.utils.UiUtil

class MusicianProductView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : LinearLayout(context, attr) {
    private val binding = ViewMusicianProductBinding.bind(View.inflate(context, R.layout.view_musician_product, this))

    fun setData(details: List<MusicianProductDetail>) {
        binding.run {
            // Clearing first lets setData be called again without rows piling up. An empty list
            // leaves the container empty.
            layoutContent.removeAllViews()

            for (detail in details) {
                val horizontalLayout = LinearLayout(context)
                horizontalLayout.gravity = Gravity.CENTER_VERTICAL

                val textView = AppCompatTextView(context)
                // The parts are joined with no separator, so a title "Basic" and a price that
                // prints as 99 give "Basic99元".
                textView.text = detail.title + detail.price + "元"
                textView.textSize = 14F
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_898B91))
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dot)
                // setCompoundDrawables draws a drawable only once its bounds are set, so the dot
                // is sized to its minimum dimensions here. If the drawable is null, the text shows
                // without a dot.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                textView.setCompoundDrawables(drawable, null, null, null)
                textView.compoundDrawablePadding = UiUtil.dpToPx(6).toInt()
                textView.gravity = Gravity.CENTER_VERTICAL
                horizontalLayout.addView(textView)
                // Purchased rows strike through the price line and append a badge at 8sp with 2dp
                // padding on every side.
                if (detail.purchased) {
                    textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    val newTextView = AppCompatTextView(context)
                    newTextView.text = "已购减免"
                    newTextView.textSize = 8F
                    newTextView.setTextColor(ContextCompat.getColor(context, R.color.color_F3584C))
                    newTextView.setBackgroundResource(R.drawable.bg_F3584C_stroke_round)
                    newTextView.setPadding(
                        UiUtil.dpToPx(2).toInt(),
                        UiUtil.dpToPx(2).toInt(),
                        UiUtil.dpToPx(2).toInt(),
                        UiUtil.dpToPx(2).toInt()
                    )
                    // The badge margin is set after addView because the row assigns its
                    // LayoutParams on adding. Before that, layoutParams is null and the cast would
                    // fail.
                    horizontalLayout.addView(newTextView)
                    (newTextView.layoutParams as LinearLayout.LayoutParams).marginStart = UiUtil.dpToPx(5).toInt()
                }
                // The same order applies here: the 5dp top margin can only be set after
                // layoutContent has given the row LayoutParams, and the cast expects them to be
                // LinearLayout ones.
                layoutContent.addView(horizontalLayout)
                (horizontalLayout.layoutParams as LinearLayout.LayoutParams).topMargin = UiUtil.dpToPx(5).toInt()
            }
        }
    }
}
