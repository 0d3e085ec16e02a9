/*
 * A fixed "MV" tag label: 10 sp bold white text on a gold-brown rounded background with small
 * padding.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil

/**
 * The AttributeSet is non-null, so from Kotlin this can only be built with attributes, such as
 * during XML inflation.
 */
class CommonMvTagView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {

    init {
        text = "MV"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        // Takes a bold version of the current typeface; if there is none, null is passed and the
        // default typeface is used.
        setTypeface(typeface?.let { Typeface.create(it, Typeface.BOLD) })
        background = ContextCompat.getDrawable(context, R.drawable.shape_corner2_gold_brown)
        // Padding is skipped in the layout editor preview, so the preview shows the tag without
        // it.
        if (!isInEditMode) {
            setPadding(UiUtil.dpToPx(5).toInt(), UiUtil.dpToPx(1).toInt(), UiUtil.dpToPx(5).toInt(), UiUtil.dpToPx(1).toInt())
        }

        setTextColor(ContextCompat.getColor(context, R.color.color_white_1))
    }
}
