/*
 * A small single-line tag with 8 sp blue text on a blue rounded background; its text comes from
 * the layout or from whoever uses it.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil

class CommonPartModifyTagView(context: Context, attr: AttributeSet) :
    AppCompatTextView(context, attr) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        background = ContextCompat.getDrawable(context, R.drawable.shape_corner2_blue)
        // Padding is applied only outside the layout editor preview.
        if (!isInEditMode) {
            setPadding(UiUtil.dpToPx(3).toInt(), UiUtil.dpToPx(1).toInt(), UiUtil.dpToPx(3).toInt(), UiUtil.dpToPx(1).toInt())
        }
        setTextColor(ContextCompat.getColor(context, R.color.color_blue_1))
        maxLines = 1
    }
}
