/*
 * Turns activity results into the custom score screen's current song. Mode 0 reads the selected
 * object back through AiFlawsSelectWorkActivity. Other modes build an AiFlawsObject by hand from
 * the extras of a local file result. A result code other than RESULT_OK leaves the song unchanged.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.aiflaws.activity.AiFlawsSelectWorkActivity
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject

/** CustomMusicScoreActivity 内的 lambda / 回调 */
class CustomMusicScoreResultCallback(private val activity: CustomMusicScoreActivity, private val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> { val result = result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val song = AiFlawsSelectWorkActivity.getSelectedObject(result.data)
            activity.setSong(song)
        }
        }
            else -> { val result = result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val filePath = data.getStringExtra("key_result_file_path").orEmpty()
                // An empty or blank path means nothing usable came back, so the current song is
                // kept.
                if (filePath.isNotBlank()) {
                    // The value is divided by 1000 with integer division for the int argument
                    // (125400 gives 125) and is also passed unchanged as the last argument; a
                    // missing extra gives 0.
                    val duration = data.getLongExtra("key_result_duration", 0L)
                    activity.setSong(
                        AiFlawsObject(
                            data.getStringExtra("key_result_id").orEmpty(),
                            "local",
                            "",
                            data.getStringExtra("key_result_name").orEmpty(),
                            false,
                            (duration / 1000L).toInt(),
                            filePath,
                            "",
                            null,
                            duration,
                        )
                    )
                }
            }
        }
        }
        }
    }
}
