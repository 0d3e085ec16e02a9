package com.galnelio.createmusic.createcenter.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * 提交备注弹窗
 */
class AiMusicHistoryRemarkDialog(context: Context) :
    AppCompatDialog(context) {

    /**
     * Declares no methods, so an implementation carries no callback.
     */
    interface OnClickConfirmListener

    var confirmListener: OnClickConfirmListener? = null

    companion object
}
