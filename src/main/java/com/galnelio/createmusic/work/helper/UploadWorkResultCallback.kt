/*
 * Ends the publish chain. On success it passes the new work id to the helper's listener and closes
 * the progress dialog. On failure it shows the server's message and closes the dialog.
 */
package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.record.model.UploadWorkModel
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class UploadWorkResultCallback(private val helper : UploadWorkHelper) : BaseObserverCallBack<Any?>() {
    override fun onSuccess(data: Any?) {
        data as ApiResponse<*>
        val id = (data.data as UploadWorkModel).id
        // The listener is told before the dialog is dismissed.
        this.helper.uploadWorkListener.onUploadSuccess(id)
        UiUtil.dismissDialogSafely(this.helper.activity, this.helper.progressDialog)
    }

    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
        CTMToast.showOtherStyledToast(msg)

        UiUtil.dismissDialogSafely(this.helper.activity, this.helper.progressDialog)
    }
}
