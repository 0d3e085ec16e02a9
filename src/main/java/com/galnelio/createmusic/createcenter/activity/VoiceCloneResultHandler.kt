/*
 * Serves VoiceCloneActivity as an ActivityResult callback, choosing the handling by the mode given
 * at construction. It also acts as its action-sheet listener, choosing by the clicked position.
 * Mode 0 takes a work chosen in AiFlawsSelectWorkActivity, and mode 2 builds a local song from the
 * returned file extras. Any other mode sends the returned file to the view model's prepareSample.
 * Results other than RESULT_OK are ignored.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.aiflaws.activity.AiFlawsSelectWorkActivity
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.createcenter.helper.VoiceCloneSampleHelper
import com.galnelio.createmusic.weight.CTMActionSheet

/**
 * [VoiceCloneActivity] 内多个 ActivityResult 回调及操作菜单点击，按 [mode] 区分。
 */
class VoiceCloneResultHandler(
    private val activity: VoiceCloneActivity,
    private val mode: Int,
) : ActivityResultCallback<ActivityResult>, CTMActionSheet.IActionSheetListener {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // When getSelectedObject yields null, setSong is not called.
                    AiFlawsSelectWorkActivity.getSelectedObject(result.data)
                        ?.let(activity.viewModel::setSong)
                }
            }

            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val filePath = data.getStringExtra("key_result_file_path").orEmpty()
                        // A null intent or a blank or missing path leaves the current song
                        // unchanged.
                        if (filePath.isNotBlank()) {
                            val duration = data.getLongExtra("key_result_duration", 0L)
                            // Marked "local", with duration passed both as whole seconds and as
                            // raw milliseconds, so 95500 becomes 95 and 95500.
                            activity.viewModel.setSong(AiFlawsObject(
                                "",
                                "local",
                                "",
                                data.getStringExtra("key_result_name").orEmpty(),
                                false,
                                (duration / 1000L).toInt(),
                                filePath,
                                "",
                                null,
                                duration,
                            ))
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val filePath = result.data?.getStringExtra("key_result_file_path").orEmpty()
                    if (filePath.isNotBlank()) {
                        // A new VoiceCloneSampleHelper is built for each result from the
                        // application context.
                        activity.viewModel.prepareSample(
                            VoiceCloneSampleHelper(activity.applicationContext),
                            filePath,
                        )
                    }
                }
            }
        }
    }

    override fun onItemClick2(position: Int, item: CTMActionSheet.ItemModel?) {
        // Positions outside 0 to 3 are ignored.
        when (position) {
            0 -> activity.startActivity(
                Intent(activity, AiMusicSingerSelectLyricActivity::class.java).putExtra("key_from", 2)
            )

            // Type 6 makes the list page return key_result_file_path and the related extras, which
            // the handler registered on recordLauncher reads.
            1 -> activity.recordLauncher.launch(
                LocalMusicListActivity.createIntent(activity, 6)
            )

            2 -> activity.mediaPicker.pickVideo()
            3 -> activity.startActivity(Intent(activity, VoiceCloneHistoryActivity::class.java))
        }
    }
}
