/*
 * Serves the lyric fragment in two roles. As an alert confirm listener it reports an event and
 * asks the view model to create lyrics from the prompt text. As an activity result callback it
 * copies a non-empty key_describe string into the describe view, and ignores results with no
 * intent or a code other than RESULT_OK.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.weight.CTMAlert

class AiCustomLyricResultListener(
    private val fragment: AiCustomMusicLyricFragment
) : ActivityResultCallback<Any?>, CTMAlert.OnClickConfirmListener {

    override fun onConfirm() {
        ReportUserUtil.reportUserEvent("AIMusicWorkCreateLyric")
        fragment.viewModel.createLyric(fragment.viewBinding.editPrompt.editableText.toString())
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        if (activityResult.data == null) return
        if (activityResult.resultCode != Activity.RESULT_OK) return
        val describe = activityResult.data?.getStringExtra("key_describe")
        if (describe?.isNotEmpty() == true) {
            fragment.viewBinding.describeView.data = describe
        }
    }
}
