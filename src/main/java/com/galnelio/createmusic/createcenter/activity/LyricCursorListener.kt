/*
 * Reacts to cursor moves, rhyme picks and exit confirmation in the lyric editor, reading and
 * writing its lyricEditText.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.lyric.view.FreedomLyricEditText
import com.galnelio.createmusic.lyric.view.LyricFreedomRhymeView
import com.galnelio.createmusic.weight.CTMAlert

class LyricCursorListener (
    val activity: CreateLyricByAccompanyActivity
) :
    FreedomLyricEditText.OnClickCursorListener,
    LyricFreedomRhymeView.OnClickRhymeListener,
    CTMAlert.OnClickConfirmListener {

    override fun onCursorPositionChanged(position: Int) {
        val lyricContent = activity.getBinding().lyricEditText.editableText.toString()
        // The start is clamped to the last index. The loop then walks back to the nearest earlier
        // newline and matches rhymes on the character before it: for text "ab", newline, "cd" at
        // position 4 it stops at index 2 and matches "b". A newline at the start index itself is
        // skipped, index 0 is never checked, and empty text gives -1, so nothing runs.
        var finalPosition = if (position >= lyricContent.length) lyricContent.length - 1 else position
        while (finalPosition > 0) {
            val char = lyricContent[finalPosition].toString()
            if (char == "\n" && finalPosition != (if (position >= lyricContent.length) lyricContent.length - 1 else position)) {
                activity.getViewModel().matchRhyme(lyricContent[finalPosition - 1].toString())
                break
            }
            finalPosition--
        }
    }

    override fun onRhymeSelected(inputText: String) {
        // The chosen rhyme is always appended at the end of the text, not at the cursor, and the
        // cursor then moves to the end.
        val newText = activity.getBinding().lyricEditText.text.toString() + inputText
        activity.getBinding().lyricEditText.setText(newText)
        activity.getBinding().lyricEditText.setSelection(newText.length)
    }

    override fun onConfirm() {
        activity.finish()
    }
}
