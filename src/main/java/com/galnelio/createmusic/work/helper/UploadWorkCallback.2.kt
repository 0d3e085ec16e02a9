package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

/**
 * Handles the update-existing-work result, so success reports the project's existing workId.
 */
class UploadWorkCallback(private val helper : UploadWorkHelper) : BaseObserverCallBack() {

    override fun onSuccess(data: Any?) {
        data as ApiResponse<*>
        this.helper.uploadWorkListener.onUploadSuccess(helper.workProject.workId)
        UiUtil.dismissDialogSafely(this.helper.activity, this.helper.progressDialog)
    }

    /**
     * The server message is shown as it is, and it may be null here.
     */
    override fun onFail(code: Int, msg: String?) {
        super.onFail(code, msg)
        CTMToast.showOtherStyledToast(msg)

        UiUtil.dismissDialogSafely(this.helper.activity, this.helper.progressDialog)
    }
}
