/*
 * Styles a single-line label with 8sp white text on a fixed drawable background, all from the init
 * block, so a layout only has to supply the text; the small dp padding is applied only outside the
 * layout editor's edit mode.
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
 *用来自词音的模型显示
 */
class CommonAiMusicModelView : AppCompatTextView {

    /**
     * Only the XML inflation constructor exists, so the view is meant to be declared in layouts.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        background = ContextCompat.getDrawable(context, R.drawable.common_ai_music_model_bg)
        // 设置 padding
        if (!isInEditMode) setPadding(
            UiUtil.dpToPx(3).toInt(),
            UiUtil.dpToPx(1).toInt(),
            UiUtil.dpToPx(3).toInt(),
            UiUtil.dpToPx(1).toInt()
        )
        setTextColor(ContextCompat.getColor(context, R.color.white))
        // Keeps the label to one line whatever length the text is.
        maxLines = 1
    }

}
