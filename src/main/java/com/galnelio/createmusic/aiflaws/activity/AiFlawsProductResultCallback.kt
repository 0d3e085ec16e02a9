/*
 * Handles two activity results for AiFlawsProductActivity, chosen by the case number given at
 * construction; both cases ignore any result other than RESULT_OK. Case 0 takes the work picked in
 * AiFlawsSelectWorkActivity. The default case rebuilds a local audio file from the result extras
 * into an AiFlawsObject. Either way the object, which may be null, goes to activity.updateObject.
 */
package com.galnelio.createmusic.aiflaws.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject

//region 结果回调
class AiFlawsProductResultCallback(
    val activity: AiFlawsProductActivity,
    val case: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (case) {
            0 -> {
                if (result.resultCode != android.app.Activity.RESULT_OK) return
                activity.updateObject(AiFlawsSelectWorkActivity.getSelectedObject(result.data))
            }

            else -> {
                if (result.resultCode != android.app.Activity.RESULT_OK) return
                val data = result.data
                val localPath = data?.getStringExtra("key_result_file_path").orEmpty()
                // A blank file path yields null rather than an object, so updateObject still runs
                // and receives null.
                val localObject = if (localPath.isBlank()) {
                    null
                } else {
                    // duration holds whole seconds truncated from the millisecond extra, so 185900
                    // ms gives 185, while durationMs keeps 185900.
                    AiFlawsObject(
                        id = data?.getStringExtra("key_result_id").orEmpty(),
                        objectType = "local",
                        cover = "",
                        title = data?.getStringExtra("key_result_name").orEmpty(),
                        isAI = false,
                        duration = ((data?.getLongExtra("key_result_duration", 0L) ?: 0L) / 1000L).toInt(),
                        audioUrl = localPath,
                        lyric = "",
                        lyricData = null,
                        durationMs = data?.getLongExtra("key_result_duration", 0L) ?: 0L,
                    )
                }
                activity.updateObject(localObject)
            }
        }
    }
}
//endregion
