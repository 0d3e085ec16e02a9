/*
 * A one-line text tag whose label, 8sp size, purple text colour and drawable background are all
 * set in init. Matching attributes from layout XML are therefore overridden.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil

// 私密标签
class CommonPrivacyTagView constructor(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr) {
    init {
        text = "私密"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        background = ContextCompat.getDrawable(context, R.drawable.bg_privacy_tag)
        // Padding of 3dp horizontally and 1dp vertically is applied only at runtime, not in the
        // layout editor preview.
        if (!isInEditMode) setPadding(UiUtil.dpToPx(3).toInt(), UiUtil.dpToPx(1).toInt(), UiUtil.dpToPx(3).toInt(), UiUtil.dpToPx(1).toInt())
        setTextColor(Color.parseColor("#A180FF"))
        maxLines = 1
    }
}
