/*
 * Acts on results of the DIY song publish flow by kind. Kind 0 uploads the cover with the returned
 * upload data. Kind 1 finishes a successful publish. Other kinds show contribution data.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.record.model.UploadWorkModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.ContributeModel

class PublishResultHandler(
    val activity: DiySongPublishActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // The same PreIdAndTokenModel goes to both the uploader and the upload listener,
                // so both work from this one upload's data and the cover target in payload.files.
                val payload = p as PreIdAndTokenModel
                val aliOssHelper = AliOssHelper(activity, payload)
                aliOssHelper.uploadFile(
                    AliOssHelper.UploadBean(activity.coverPath, payload.files.cover),
                    DiySongPublishActivity.DiySongPublishUploadListener(activity, payload)
                )
            }
            1 -> {
                val model = p as UploadWorkModel
                // The progress dialog is dismissed first, then the success toast shows and the
                // main screen opens on the publish view for the new work id.
                activity.progressDialog?.dismiss()
                CTMToast.showStyledToast("发布成功")
                OpenMainActivityUtil.openMainPublish(activity, model.id, "work")
            }
            else -> {
                val model = p as ContributeModel
                activity.binding.viewContribute.setData(model)
            }
        }
    }
}
