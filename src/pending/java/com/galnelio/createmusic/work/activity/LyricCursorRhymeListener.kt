/*
 * Links the lyric editor to rhyme suggestions: picking a rhyme appends it to the text, and moving
 * the cursor asks the view model to match rhymes for the last character of the line above.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.databinding.ActivityLyricAccompanyCreateBinding
import com.galnelio.createmusic.lyric.view.FreedomLyricEditText
import com.galnelio.createmusic.lyric.view.LyricFreedomRhymeView
import com.galnelio.createmusic.lyric.viewholder.LyricFreedomViewModel

class LyricCursorRhymeListener(
    private val activity: LyricAccompanyCreateActivity
) : FreedomLyricEditText.OnClickCursorListener,
    LyricFreedomRhymeView.OnClickRhymeListener {

    override fun onRhymeSelected(text: String) {
        val binding =
            activity.getBinding<ActivityLyricAccompanyCreateBinding>()
        // 在句尾添加押韵字符，并且刷新编辑框
        val content: String = binding.lyricEditText
            .getText()
            .toString() + text
        // The rhyme goes at the end of the whole text, not at the cursor, and the cursor then
        // moves to that end.
        binding.lyricEditText.setText(content)
        // 设置光标位置
        binding.lyricEditText.setSelection(content.length)
    }

    override fun onCursorPositionChanged(cursorPosition: Int) {
        val binding =
            activity.getBinding<ActivityLyricAccompanyCreateBinding>()
        // cursorPosition 表示光标位置，获取当前位置上方(上一句)的最后一个字符
        val editable =
            binding.lyricEditText.getEditableText()
                .toString()
        // Trace: for "ab" + newline + "cd" with cursor 4, the walk stops at the newline at index 2
        // and matches 'b'. A cursor at the text end or on the first line matches nothing, and a
        // newline at the cursor itself is skipped.
        if (cursorPosition < editable.length) {
            var index = cursorPosition
            while (index > 0) {
                if ("\n" == editable[index].toString()) {
                    // 更换点击句时需要匹配的押韵字符
                    if (index != cursorPosition) {
                        activity.getViewModel<LyricFreedomViewModel>()
                            .matchRhyme(editable[index - 1].toString())
                        break
                    }
                }
                index--
            }
        }
    }
}
