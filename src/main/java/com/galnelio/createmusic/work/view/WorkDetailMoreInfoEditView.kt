/*
 * Wraps an inflated edit panel in a FrameLayout and turns taps on its three rows into Action
 * values for one optional listener. Each tap reads the listener at click time, so the listener can
 * be set after construction, replaced, or cleared with null at any point.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewWorkDetailMoreInfoEditBinding

class WorkDetailMoreInfoEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Action {
        LYRIC,
        OTHER_INFO,
        LYRIC_SCROLL
    }

    private var actionClickListener: ((Action) -> Unit)? = null

    init {
        // Inflate the layout manually
        val view = LayoutInflater.from(context).inflate(R.layout.view_work_detail_more_info_edit, this, false)
        addView(view)

        // The cast requires the layout's root to be a LinearLayout. The binding stays local
        // because nothing outside init touches the rows again.
        val binding = ViewWorkDetailMoreInfoEditBinding.bind(view as LinearLayout)
        binding.flEditLyric.setOnClickListener { actionClickListener?.invoke(Action.LYRIC) }
        binding.flEditOtherInfo.setOnClickListener { actionClickListener?.invoke(Action.OTHER_INFO) }
        binding.flLyricScroll.setOnClickListener { actionClickListener?.invoke(Action.LYRIC_SCROLL) }
    }

    fun setOnActionClickListener(listener: ((Action) -> Unit)?) {
        actionClickListener = listener
    }
}
