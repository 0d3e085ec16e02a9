/*
 * When an editor action fires in rhyme mode (hint type 0) and the lyric text is not empty, passes
 * the last character on as the rhyme key, unless that character is a space or a newline.
 */
package com.galnelio.createmusic.lyric.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView

class LyricAiEditorActionListener(private val activity: LyricAiCreateActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

        activity.apply {
            mBinding.apply {
                val text = lyricEditText.editableText.toString()
                if (hintView.selectType == 0 && !TextUtils.isEmpty(text)){
                    val lastNum = text.substring(text.length-1)
                    if (lastNum != " " && lastNum != "\n") {
                        viewModel.updateRhymeType(lastNum)
                    }
                }
            }
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false
    }
}
