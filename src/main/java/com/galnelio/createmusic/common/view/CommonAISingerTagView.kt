/*
 * A fixed small label reading "AI演唱" that uses the AI music tag's gradient background and 8sp
 * single-line style, but with grey text.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil

class CommonAISingerTagView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    init {
        text = "AI演唱"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        background = ContextCompat.getDrawable(context, R.drawable.shape_10px_r_gradient_colorfe6_colorfed)
        // Padding of 3dp horizontally and 1dp vertically is set only when the view is not in the
        // layout editor preview.
        if (!isInEditMode) setPadding(
            UiUtil.dpToPx(3).toInt(),
            UiUtil.dpToPx(1).toInt(),
            UiUtil.dpToPx(3).toInt(),
            UiUtil.dpToPx(1).toInt()
        )
        setTextColor(ContextCompat.getColor(context, R.color.color_868686))
        maxLines = 1
    }
}
