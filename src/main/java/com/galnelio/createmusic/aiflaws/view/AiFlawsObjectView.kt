/*
 * Inflates the object layout and adds it as a child of this frame. Inflating with attachToRoot
 * false and then calling addView lets the layout's root keep its own layout params.
 */
package com.galnelio.createmusic.aiflaws.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiFlawsObjectBinding

class AiFlawsObjectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_ai_flaws_object,
            this,
            false
        )
        addView(view)
        ViewAiFlawsObjectBinding.bind(view)
    }
}
