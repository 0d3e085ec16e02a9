/*
 * Relative layout that inflates its own mood layout and lets callers put a mood string into its
 * content text view through setMoodText.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewLyricPublishMoodBinding

class LyricPublishMoodView(context: Context, attr: AttributeSet): RelativeLayout(context, attr) {

    private val binding: ViewLyricPublishMoodBinding

    init {
        val view = View.inflate(context, R.layout.view_lyric_publish_mood, this)
        binding = ViewLyricPublishMoodBinding.bind(view)
    }

    /**
     * Replaces any earlier text; an empty string clears it.
     */
    fun setMoodText(mood: String) {
        binding.content.text = mood
    }

}
