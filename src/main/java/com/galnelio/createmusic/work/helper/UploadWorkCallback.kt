/*
 * Serves an upload helper in two roles. It is a progress callback that moves values onto the
 * helper's progress dialog, and it is the observer of an API request that reports success or
 * failure. invoke's kind decides whether the value arrives as an Int or as numeric text; both are
 * posted to the UI thread. onSuccess and onFail both end by dismissing the same dialog.
 */
package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class UploadWorkCallback(
    val uploadHelper: UploadWorkHelper,
    val kind: Int
): BaseObserverCallBack<Any?>(), Function1<Any?, Any?> {

    /**
     * Observer form: with kind -1, any call to invoke takes the text branch.
     */
    constructor(helper: UploadWorkHelper) : this(helper, RESULT_KIND)

    override operator fun invoke(p1: Any?): Any? {
    when(kind) {
        0 -> {
            val progress = p1 as Int
                progress.toString()
                UiThreadUtil.runOnUiThread(Runnable {
                    uploadHelper.progressDialog?.setProgress(progress)
                })
        }
        else -> {
            // toInt runs inside the posted block, so text that is not a decimal integer throws on
            // the UI thread.
            val progressText = p1 as String

                UiThreadUtil.runOnUiThread {
                    uploadHelper.progressDialog?.setProgress(progressText.toInt())
                }
            }
        }
    return Unit
    }

    override fun onSuccess(data: Any?) {
        // Unchecked cast: data that is not an ApiResponse throws ClassCastException before the
        // listener is told.
        data as ApiResponse<*>
        this.uploadHelper.uploadWorkListener.onUploadSuccess(uploadHelper.workProject.workId)
        UiUtil.dismissDialogSafely(this.uploadHelper.activity, this.uploadHelper.progressDialog)
    }

    override fun onFail(code: Int, msg: String?) {
        super.onFail(code, msg)
        CTMToast.showOtherStyledToast(msg)

        UiUtil.dismissDialogSafely(this.uploadHelper.activity, this.uploadHelper.progressDialog)
    }

    private companion object {
        /** Kind used when the callback serves as the update-work request observer. */
        const val RESULT_KIND = -1
    }
}
