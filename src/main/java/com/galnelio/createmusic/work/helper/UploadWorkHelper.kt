package com.galnelio.createmusic.work.helper

import androidx.constraintlayout.motion.widget.ActivityCallbackFunction
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.activity.WorkPublishActivity
import com.galnelio.createmusic.work.model.WorkProject

class UploadWorkHelper(
        val activity: WorkPublishActivity,
        val workProject: WorkProject,
        val useChorusType: Boolean,
        val uploadWorkListener: UploadWorkListener
) {

    /**
     * The dialog is created and shown as soon as the helper is built, so every callback path that
     * ends the upload must dismiss it.
     */
    val progressDialog = CTMProgressDialog.createAndShow(activity)

    /**
     * Encodes the recorded work to MP3 first; once the encoder reports "success" the upload chain
     * starts (lyric, song, work tokens, OSS upload, work record). Encoding progress drives the
     * dialog.
     */
    fun upload() {
        val publishHelper = PublishHelper(workProject)
        publishHelper.progressListener = { UploadWorkCallback(this, 0)(it); Unit }
        publishHelper.statusListener = { status -> ActivityCallbackFunction(status, this, 26).run() }
        publishHelper.publishMP3()
    }

    interface UploadWorkListener {
        fun onUploadSuccess(workId: String)
    }

}
