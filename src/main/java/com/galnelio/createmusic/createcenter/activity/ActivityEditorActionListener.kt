/*
 * Handles editor actions for the lyric screens, with kind picking the branch; each branch casts
 * the held activity to the type it expects, so kind and activity must match or the cast throws.
 * Kind 0 moves focus to the lyric field on send or Enter. Kind 1 looks up rhymes for the last
 * typed character. Any other kind submits the remix title on the Next action.
 */
package com.galnelio.createmusic.createcenter.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ActivityEditorActionListener(
    val activity: AppCompatActivity,
    val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                // Enter is matched only on ACTION_DOWN, so the key-up event of the same press is
                // not handled again.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                    (activity as CreateLyricByAccompanyActivity).getBinding().lyricEditText.requestFocus()
                    true
                } else {
                    false
                }
            }
            1 -> {
                val createActivity = activity as CreateLyricByAccompanyActivity
                val content = createActivity.getBinding().lyricEditText.editableText.toString()
                if (!TextUtils.isEmpty(content)) {
                    // Only the final character is used, e.g. "rain" gives "n"; a trailing space or
                    // newline skips the lookup.
                    val rhymeWord = content.substring(content.length - 1)
                    if (rhymeWord != " " && rhymeWord != "\n") {
                        createActivity.getViewModel().matchRhyme(rhymeWord)
                    }
                }
                // Returns false in every case, so the editor's default handling still runs.
                false
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val remixActivity = activity as HotSongRemixLyricFullScreenActivity
                    remixActivity.onLyricSubmit(remixActivity.binding.editTitle.text.toString())
                    true
                } else {
                    false
                }
            }
        }
    }
}
