/*
 * A FrameLayout placeholder that swaps in one of three contents: an "empty" image, a clickable
 * retry message, or a small white spinner. Each show method first removes all children, so only
 * the most recently requested state is displayed. Calls can come in any order. All offsets and
 * sizes are in dp, converted with UiUtil.dpToPx.
 */
package com.galnelio.createmusic.common.recycler

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil

open class SpaceOccupyingView(context: Context) : FrameLayout(context)  {
    var emptyText = ""
    fun showEmptyImage() {
        // Clearing first keeps repeated or mixed show calls from stacking views.
        this.removeAllViews()
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.ic_nothing)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        // The image is centered horizontally only. It sits 90 dp from the top rather than in the
        // vertical middle.
        params.topMargin = UiUtil.dpToPx(90).toInt()
        this.addView(imageView, params)
    }

    /**
     * The callback is attached to the retry text, so tapping it triggers the retry.
     */
    fun showRetryView(text: String, callback: OnClickListener) {
        this.removeAllViews()
        val imageView = ImageView(context)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        this.addView(imageView, params)

        val textView = TextView(context)
        textView.text = text
        // Only the text is clickable, not the whole placeholder.
        textView.setOnClickListener(callback)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        textView.setTextColor(Color.parseColor("#aaaaaa"))
        val params1 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params1.gravity = Gravity.CENTER
        // With CENTER gravity in a FrameLayout, the top margin pushes the text 60 dp below the
        // vertical center.
        params1.topMargin = UiUtil.dpToPx(60).toInt()
        this.addView(textView, params1)
    }

    fun showLoading(text: String) {
        this.removeAllViews()
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        // The fixed 20 dp width and height replace the WRAP_CONTENT values, keeping the spinner
        // small.
        params.height = UiUtil.dpToPx(20).toInt()
        params.width = UiUtil.dpToPx(20).toInt()
        val progressBar = ProgressBar(context)
        // The indeterminate animation is tinted with the common_white color resource.
        progressBar.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.common_white))
        this.addView(progressBar, params)

    }
}
