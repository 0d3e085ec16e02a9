/*
 * Inflates the co-author card layout into itself and exposes its binding, so CommonWorkCardView
 * can fill the author and originator views directly.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonWorkCardOriginatorsBinding

class CommonWorkCardOriginatorsView constructor(context: Context, attr: AttributeSet) :
    LinearLayout(context, attr) {

    val binding: ViewCommonWorkCardOriginatorsBinding

    init {
        // With this view as the root, the children are attached here and the returned view is
        // this.
        val view = inflate(context, R.layout.view_common_work_card_originators, this)
        binding = ViewCommonWorkCardOriginatorsBinding.bind(view)
    }

}
