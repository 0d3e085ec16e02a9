/*
 * Handles editor actions on the lyric screen, with kind choosing the behavior. Kind 0 moves focus
 * to the lyric field on Send or Enter. The other kind asks the view model for rhymes on the last
 * character typed in the lyric field.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.lyric.viewholder.LyricFreedomViewModel

class LyricEditorActionListener(
    val activity: LyricAccompanyCreateActivity,
    val kind: Int
) : android.widget.TextView.OnEditorActionListener {
    override fun onEditorAction(v: android.widget.TextView, actionId: Int, event: android.view.KeyEvent?): Boolean {
        val activity = this.activity
        when (kind) {
            0 -> {
                LyricAccompanyCreateActivity.DEFAULT_VALUE
                // Enter counts only on ACTION_DOWN, so one key press moves focus once rather than
                // on both press and release.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.keyCode == android.view.KeyEvent.KEYCODE_ENTER && event.action == android.view.KeyEvent.ACTION_DOWN)) {
                    activity.binding.lyricEditText.requestFocus()
                    return true
                }
                return false
            }
            else -> {
                LyricAccompanyCreateActivity.DEFAULT_VALUE
                val text = activity.binding.lyricEditText.editableText.toString()
                if (!android.text.TextUtils.isEmpty(text)) {
                    // For text "abc" the last character is "c", which is matched. If the text ends
                    // in a space or newline, no match request is made.
                    val lastChar = text.substring(text.length - 1)
                    if (lastChar != " " && lastChar != "\n") {
                        val viewModel = activity.viewModel as LyricFreedomViewModel
                        viewModel.matchRhyme(lastChar)
                    }
                }
                // Returning false lets the editor's default action handling continue.
                return false
            }
        }
    }
}
