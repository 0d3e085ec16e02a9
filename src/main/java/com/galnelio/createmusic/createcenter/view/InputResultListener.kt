/*
 * Writes results from two launched activities and from one fragment back into
 * CustomMusicInputView. Each path replaces inputData with a copy that changes only its own fields.
 * It then calls updateRows so the rows show the new data.
 */
package com.galnelio.createmusic.createcenter.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener

/** 事件、监听器与 Lambda 转发。 */
class InputResultListener(
    private val owner: CustomMusicInputView,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, FragmentResultListener {
    override fun onActivityResult(t: ActivityResult) {
        val r = t as ActivityResult
        // Kind 0 handles a lyric pick; any other kind handles a demo audio file path.
        when (kind) {
            0 -> {
                if (r.resultCode == Activity.RESULT_OK) {
                    r.data?.let {
                        // A missing title or lyric extra becomes an empty string, which overwrites
                        // any earlier value.
                        owner.inputData = owner.inputData.copy(
                            lyricTitle = it.getStringExtra("key_title").orEmpty(),
                            lyric = it.getStringExtra("key_lyric").orEmpty()
                        )
                        owner.updateRows()
                    }
                }
            }
            else -> {
                if (r.resultCode == Activity.RESULT_OK) {
                    val path = r.data?.getStringExtra("key_result_file_path").orEmpty()
                    // A blank or missing path leaves inputData untouched.
                    if (path.isNotBlank()) {
                        owner.inputData = owner.inputData.copy(demoMp3Path = path)
                        owner.updateRows()
                    }
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Any request key is accepted; a missing value clears requirements to an empty string.
        owner.inputData = owner.inputData.copy(requirements = result.getString("value").orEmpty())
        owner.updateRows()
    }
}
