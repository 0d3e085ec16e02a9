/*
 * Receives results for the full-screen lyric activity: a translated lyric from a fragment, the
 * confirm and cancel buttons of the clear alert, and custom pronunciation data from a launched
 * activity. Both result paths write the activity's shared lyric, pinyins and
 * selectedSourceIndexes, and each compares the result with the activity's current source text
 * before applying it, so stale data is dropped.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.galnelio.createmusic.R
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

class CreateLyricFullScreenListener(
    private val activity: CreateAiMusicByLyricFullScreenActivity
) : FragmentResultListener, CTMAlert.OnClickConfirmListener, CTMAlert.OnClickCancelListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Unless the title and lyric sent with the result still equal the current source, the
        // translation is dropped with a toast.
        if (activity.sourceTitle() != result.getString("translation_source_title") ||
            activity.sourceLyric() != result.getString("translation_source_lyric")
        ) {
            CTMToast.showOtherStyledToast(activity.getString(R.string.lyric_translation_source_changed))
            return
        }
        // Pronunciation data built for the old text is cleared before the translated text is set,
        // since it would no longer line up.
        activity.lyric = ""
        activity.pinyins = emptyList()
        activity.selectedSourceIndexes = emptyList()
        // Defaults to true when the bundle lacks the key.
        activity.supportPronunciation = result.getBoolean("support_pronunciation", true)
        activity.binding.editTitle.setText(result.getString("translated_title").orEmpty())
        activity.binding.editLyric.setText(result.getString("translated_lyric").orEmpty())
        activity.refreshLyricView()
    }

    override fun onConfirm() {
        CreateAiMusicByLyricFullScreenActivity.trackEvent("清空")
        activity.binding.editTitle.setText("")
        activity.binding.editLyric.setText("")
    }

    override fun onCancel() {
        CreateAiMusicByLyricFullScreenActivity.trackEvent("取消")
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent, lyric or pinyin list ends handling silently.
            val data = result.data ?: return
            val customLyric = data.getStringExtra("key_result_lyric") ?: return
            val customPinyins = data.getStringArrayListExtra("key_result_pinyins") ?: return
            // Pinyins are kept only when supported and made for the current lyric with one entry
            // per char, e.g. a 4-char lyric needs 4 entries; otherwise the result is ignored.
            if (activity.supportPronunciation &&
                customLyric == activity.sourceLyric() &&
                customPinyins.size == customLyric.length
            ) {
                activity.lyric = customLyric
                activity.pinyins = customPinyins
                activity.selectedSourceIndexes = data.getIntegerArrayListExtra("key_result_selected_source_indexes")
                    ?: emptyList()
            }
        }
    }
}
