package com.galnelio.createmusic.work.helper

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

    interface UploadWorkListener {
        fun onUploadSuccess(workId: String)
    }

}
