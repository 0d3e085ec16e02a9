/*
 * A fixed small label reading "AI生成", with a gradient background and white 8sp single-line text.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil

/**
 *  用作AI音乐的标志
 */
class CommonAIMusicTagView(
    context: Context, attributeSet: AttributeSet
) : AppCompatTextView(context, attributeSet) {

    init {
        text = "AI生成"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        background = ContextCompat.getDrawable(context, R.drawable.shape_10px_r_gradient_colorfe6_colorfed)
        // Padding of 3dp horizontally and 1dp vertically is set only outside the layout editor
        // preview.
        if (!isInEditMode)
            setPadding(UiUtil.dpToPx(3).toInt(), UiUtil.dpToPx(1).toInt(), UiUtil.dpToPx(3).toInt(), UiUtil.dpToPx(1).toInt())
        setTextColor(ContextCompat.getColor(context, R.color.white))
        maxLines = 1
    }
}
