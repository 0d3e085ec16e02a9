package androidx.media3.common.util

import com.galnelio.createmusic.createcenter.activity.AiSingerPublishActivity
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.model.WorkProject

/**
 * App runnable of the AI singer publish screen, selected by [a]; [b], [c] and [d] are the captured
 * values.
 * 6 (background): fills the work's audio file [b] up to the song length, then 7 runs on the main
 * thread.
 * 7: closes the progress dialog [c] and starts recording on the activity [d].
 */
class e(
    @JvmField val b: Any?,
    @JvmField val c: Any,
    @JvmField val d: Any,
    @JvmField val a: Int
) : Runnable {
    override fun run() {
        val dialog = c as CTMProgressDialog
        val activity = d as AiSingerPublishActivity
        when (a) {
            6 -> {
                activity.audioHelper.padFileToDuration((b as WorkProject).workNormalFilePath)
                UiThreadUtil.runOnUiThread(e(b, dialog, activity, 7))
            }
            else -> {
                dialog.dismiss()
                activity.startRecording()
            }
        }
    }
}
