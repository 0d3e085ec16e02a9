package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.utils.UiThreadUtil

/**
 * kind 0 takes an Int progress, other kinds a numeric String; both update the dialog on the UI
 * thread.
 */
class UploadWorkCallback(
    val uploadHelper: UploadWorkHelper,
    val kind: Int
): Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
    when(kind) {
        0 -> {
            val it = p1 as Int
                it.toString()
                UiThreadUtil.runOnUiThread(Runnable {
                    val uploadHelper = uploadHelper
                    val progressDialog = uploadHelper.progressDialog
                    progressDialog?.setProgress(it)
                })
        }
        else -> {
            val it2 = p1 as String

                UiThreadUtil.runOnUiThread {
                    val uploadHelper = uploadHelper
                    val progressDialog = uploadHelper.progressDialog
                    // A non-numeric string throws NumberFormatException on the UI thread.
                    progressDialog?.setProgress(it2.toInt())
                }
            }
        }
    return Unit
    }
}
