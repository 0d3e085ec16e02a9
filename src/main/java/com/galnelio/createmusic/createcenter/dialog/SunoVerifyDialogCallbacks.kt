/*
 * Serves a Suno verify dialog as an RxJava Consumer and as a PermissionX explain-reason callback.
 * Each role casts owner differently: accept needs a DialogEventHandler, and onExplainReason needs
 * a SunoSingerVerifyDialogFragment.
 */
package com.galnelio.createmusic.createcenter.dialog

import com.galnelio.createmusic.common.dialog.RequestReasonDialog
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import io.reactivex.functions.Consumer

class SunoVerifyDialogCallbacks(val owner: Any) : Consumer<Any?>, ExplainReasonCallback {
    /**
     * Forwards each emitted value to the handler and discards its result.
     */
    override fun accept(value: Any?) = (owner as DialogEventHandler).invoke(value).let {  }

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // The reason dialog appears only when microphone recording is among the denied
        // permissions. Other denials show nothing here.
        if (deniedList.contains(android.Manifest.permission.RECORD_AUDIO)) {
            val dialog = RequestReasonDialog(
                (owner as SunoSingerVerifyDialogFragment).requireActivity(),
                "音色验证需要访问麦克风(录音)权限，不授权将无法完成本人音色验证",
                deniedList.toMutableList()
            )
            scope.showRequestReasonDialog(dialog)
        }
    }

}
