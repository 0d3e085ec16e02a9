/*
 * Handles two kinds of lyric-editor callbacks: taps on action-sheet items, which are matched by
 * their label text, and cursor moves in the lyric field, which refresh the rhyme or sentence hint
 * depending on the hint view's selected type.
 */
package com.galnelio.createmusic.lyric.activity

import com.galnelio.createmusic.lyric.view.FreedomLyricEditText
import com.galnelio.createmusic.personal.utils.DraftLyricUtils
import com.galnelio.createmusic.weight.CTMActionSheet

class LyricAiActionListener(private val activity: LyricAiCreateActivity) : CTMActionSheet.IActionSheetListener, FreedomLyricEditText.OnClickCursorListener {

    /**
     * Items are matched by exact label text, so a label that matches none of the three does
     * nothing.
     */
    override fun onItemClick2(position: Int, model: CTMActionSheet.ItemModel) {
        activity.apply {
            if (model.text.toString() == "重新创作"){
                mBinding.titleView.editTextTitle.setText("")
                mBinding.lyricEditText.setText("")
                mBinding.lyricEditText.requestFocus()
                return
            }
            if (model.text.toString() == "退出") {
                finish()
                return
            }
            // Saving a draft leaves the activity open, unlike the exit item.
            if (model.text.toString() == "存草稿") {
                saveLyric()
                DraftLyricUtils.saveDraft(activity, lyricProject)
            }
        }
    }

    override fun onCursorPositionChanged(position: Int) {
        activity.apply {
            mBinding.apply {
                val text = lyricEditText.editableText.toString()
                // Keeps text[position] in range, so a cursor at the very end (position == length)
                // triggers no update.
                if (position < text.length) {
                    if (hintView.selectType == 0) {
                        // Walks back to the nearest newline before the cursor and sends the
                        // character in front of it, which is the last character of the previous
                        // line. For "ab\ncd" with the cursor at 4 it sends "b". On the first line
                        // no newline is found, so nothing is sent.
                        for (i in position downTo 1) {
                            if (text[i].toString() == "\n" && i != position) {
                                //目标：选最前那行的末尾
                                viewModel.updateRhymeType(text[i - 1].toString())
                                break
                            }
                        }
                    } else if (hintView.selectType == 1) {
                        updateSentenceHint(lyricEditText.editableText)
                    }
                }

            }
        }
    }
}
