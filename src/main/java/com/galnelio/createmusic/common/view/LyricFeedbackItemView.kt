/*
 * One selectable lyric row: a text line plus a radio-style indicator whose isSelected follows
 * lyricSelected. Clicking the row toggles the flag only after setLyric has set the click listener.
 * setSelect sets the flag and the indicator directly, without a click.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewLyricFeedbackItemBinding

class LyricFeedbackItemView(context: Context) : LinearLayout(context) {
    var lyricSelected = false
    /**
     * View.inflate with this as the root attaches the layout to the row, and bind then wraps it.
     */
    var binding: ViewLyricFeedbackItemBinding =
        ViewLyricFeedbackItemBinding.bind(View.inflate(context, R.layout.view_lyric_feedback_item, this))

    fun setLyric(lyric: String) {
        binding.lyricText.text = lyric
        setOnClickListener {
            this.lyricSelected = !this.lyricSelected
            binding.radioBtn.isSelected = this.lyricSelected
        }
    }

    fun setSelect(select: Boolean) {
        this.lyricSelected = select
        binding.radioBtn.isSelected = select
    }
}
