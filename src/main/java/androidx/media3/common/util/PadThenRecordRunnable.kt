/*
 * Splits one publish step across threads. Kind 6 calls padFileToDuration on the work's normal file
 * path, then posts a new kind-7 instance with the same captured values to the UI thread. Kind 7
 * dismisses the progress dialog and starts recording.
 */
package androidx.media3.common.util

import com.galnelio.createmusic.createcenter.activity.AiSingerPublishActivity
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.model.WorkProject

/**
 * App runnable of the AI singer publish screen, selected by [kind]; [workProject],
 * [progressDialog] and [host] are the captured values.
 * 6 (background): fills the audio file of the work [workProject] up to the song length, then 7
 * runs on the main thread.
 * 7: closes the progress dialog [progressDialog] and starts recording on the activity [host].
 */
class PadThenRecordRunnable(
    @JvmField val workProject: Any?,
    @JvmField val progressDialog: Any,
    @JvmField val host: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        // Both casts run for every kind, so each instance must carry a real dialog and activity.
        val dialog = progressDialog as CTMProgressDialog
        val activity = host as AiSingerPublishActivity
        when (kind) {
            6 -> {
                activity.audioHelper.padFileToDuration((workProject as WorkProject).workNormalFilePath)
                // Recording can only begin after padFileToDuration has returned, because the
                // kind-7 runnable is posted afterwards.
                UiThreadUtil.runOnUiThread(PadThenRecordRunnable(workProject, dialog, activity, 7))
            }
            else -> {
                dialog.dismiss()
                activity.startRecording()
            }
        }
    }
}
