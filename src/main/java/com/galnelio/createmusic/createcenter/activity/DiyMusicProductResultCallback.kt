/*
 * Handles activity results for DiyMusicProductActivity and turns each one into the object passed
 * to bindSelectedObject2. Kind 0 uses the selection that AiFlawsSelectWorkActivity extracts from
 * the result intent. Other kinds build a local AiFlawsObject from the file path, id, name and
 * duration extras. Results other than RESULT_OK are ignored, so the current selection stays as it
 * is.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.aiflaws.activity.AiFlawsSelectWorkActivity
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject

class DiyMusicProductResultCallback(
    private val activity: DiyMusicProductActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.bindSelectedObject2(AiFlawsSelectWorkActivity.getSelectedObject(result.data))
                }
            }
            else -> {
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val data = result.data
                    val filePath = data?.getStringExtra("key_result_file_path").orEmpty()
                    val selected = if (filePath.isNotBlank()) {
                        // Duration arrives in milliseconds and is cut to whole seconds by integer
                        // division, so 125900 ms becomes 125 seconds, while durationMs keeps the
                        // exact value.
                        val durationMs = data?.getLongExtra("key_result_duration", 0L) ?: 0L
                        AiFlawsObject(
                            id = data?.getStringExtra("key_result_id").orEmpty(),
                            objectType = "local",
                            cover = "",
                            title = data?.getStringExtra("key_result_name").orEmpty(),
                            isAI = false,
                            duration = (durationMs / 1000).toInt(),
                            audioUrl = filePath,
                            lyric = "",
                            lyricData = null,
                            durationMs = durationMs
                        )
                    } else {
                        // A blank file path clears the selection by binding null.
                        null
                    }
                    activity.bindSelectedObject2(selected)
                }
            }
        }
    }
}
