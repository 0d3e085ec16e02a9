/*
 * Shows a label with the time point to mark and sends clicks on it to a shared view click listener
 * with code 2. setSeeking turns the label off for the length of a seek drag, so it cannot be
 * clicked then.
 */
package com.galnelio.createmusic.aiflaws.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.aiFlawsTimeText
import com.galnelio.createmusic.databinding.ViewAiFlawsTimeMarkBinding

class AiFlawsTimeMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewAiFlawsTimeMarkBinding

    var onMarkClick: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_ai_flaws_time_mark,
            this,
            false
        ).also(::addView)

        binding = ViewAiFlawsTimeMarkBinding.bind(view)
        binding.textView.setOnClickListener(AiFlawsViewClickListener(this, 2))
        // Gives the label a 0 time before the first real position arrives.
        showTime(0)
    }

    fun showTime(timeMs: Long) {
        // The prefix is fixed; only the time part changes, formatted by aiFlawsTimeText.
        binding.textView.text = "时间点：${timeMs.aiFlawsTimeText()}"
    }

    /** Marking is disabled while the seek bar is being dragged. */
    fun setSeeking(seeking: Boolean) {
        binding.textView.isEnabled = !seeking
    }
}
