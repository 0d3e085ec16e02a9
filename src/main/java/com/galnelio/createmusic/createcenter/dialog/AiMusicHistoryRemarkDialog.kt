package com.galnelio.createmusic.createcenter.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * 提交备注弹窗
 */
class AiMusicHistoryRemarkDialog(context: Context) :
    AppCompatDialog(context) {

    /** Receives the remark typed in the dialog when its confirm text is tapped (ClickRouter kind 4). */
    fun interface OnClickConfirmListener {
        fun onConfirm(text: String)
    }

    var confirmListener: OnClickConfirmListener? = null

    companion object {}
}
