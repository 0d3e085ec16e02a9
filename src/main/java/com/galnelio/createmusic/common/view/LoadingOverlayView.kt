/*
 * A loading overlay made of a centered column with an indeterminate spinner and an optional
 * message line. It starts GONE. show and hide switch its visibility and focus. setMessage sets the
 * text and shows the line only when there is text.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R

class LoadingOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val messageView: TextView

    init {
        // Being clickable and focusable lets the overlay take touches and focus while it is shown,
        // so views underneath do not react.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }

        val progressBar = ProgressBar(context).apply {
            indeterminateTintList = ContextCompat.getColorStateList(
                context,
                R.color.color_FF8A3A
            )
            // SRC_IN replaces the spinner's own colors with the tint and keeps its shape.
            indeterminateTintMode = PorterDuff.Mode.SRC_IN
        }

        messageView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.sp_15))
            visibility = GONE
        }

        container.addView(progressBar)
        val messageLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.dp_10)
        }
        container.addView(messageView, messageLayoutParams)

        addView(container)

        visibility = GONE
    }

    fun show() {
        // Focus is requested only when the overlay goes from hidden to visible, so repeated show
        // calls do not request it again.
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            requestFocus()
        }
    }

    fun hide() {
        // hide always clears focus, even when the overlay is already gone.
        visibility = GONE
        clearFocus()
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message
        // Both null and empty text hide the line; because it becomes GONE, its top margin under
        // the spinner is removed too.
        messageView.visibility =
            if (message.isNullOrEmpty()) GONE else VISIBLE
    }
}
