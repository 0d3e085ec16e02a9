/*
 * Handles the recording screen's permission flow, activity results and confirm dialogs, with kind
 * picking the branch in the result and confirm callbacks. The permission callbacks explain
 * microphone use and close the screen when a permission is refused. Kind 3 turns an audio upload
 * result into a singer verification dialog for the returned root task id. Other kinds turn a
 * verification result into the singer modify screen. On confirm, kind 2 wipes the recording and
 * resets the waveform and buttons, while other kinds close the screen.
 */
package com.galnelio.createmusic.createcenter.activity

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.common.dialog.RequestReasonDialog
import com.galnelio.createmusic.createcenter.dialog.SunoSingerVerifyDialogFragment
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.view.ResetWaveformItemOperator
import com.galnelio.createmusic.databinding.FragmentAiMusicRecordBinding
import com.galnelio.createmusic.utils.ext.setEnabledState
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import java.io.FileOutputStream

class AiMusicRecordCallback(
    val activity: AiMusicRecordActivity,
    val kind: Int
) : ExplainReasonCallback, RequestCallback, CTMAlert.OnClickConfirmListener,
    ActivityResultCallback<ActivityResult> {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // The reason dialog appears only when the microphone permission is among those refused;
        // other denied permissions get no explanation.
        if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
            scope.showRequestReasonDialog(RequestReasonDialog(activity, "唱歌时会访问麦克风(录音)权限。不授权上述权限，不影响App其他功能使用", deniedList.toMutableList()))
        }
    }

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // The screen closes if even one requested permission is denied.
        if (!allGranted) {
            activity.finish()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            3 -> {
                // The processing flag is cleared before the result code is checked, so it drops on
                // success, failure and cancel alike.
                activity.processing = false
                if (result.resultCode == Activity.RESULT_OK) {
                    val rootTaskId = result.data?.getStringExtra("key_result_root_task_id").orEmpty()
                    // A successful result that carries no root task id is still treated as a
                    // failed upload.
                    if (rootTaskId.isEmpty()) {
                        CTMToast.showOtherStyledToast("音频上传失败，请重试")
                    } else {
                        // The dialog's callback hands the phrase id and audio path to a kind 0
                        // VerifyResultCallback bound to the same root task id.
                        SunoSingerVerifyDialogFragment.show(
                            activity.supportFragmentManager,
                            rootTaskId,
                            { phraseId, audioPath -> VerifyResultCallback(activity, rootTaskId, 0).invoke(phraseId, audioPath) }
                        )
                    }
                } else {
                    // When the result carries an error extra, that message replaces the generic
                    // failure toast.
                    CTMToast.showOtherStyledToast(result.data?.getStringExtra("key_result_error") ?: "音频上传失败，请重试")
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing or wrongly typed singer extra becomes null through the safe cast
                    // and counts as a failed verification.
                    val singer = result.data?.getSerializableExtra("key_result_singer") as? ServerSunoSingerModel
                    if (singer != null) {
                        AiMusicSingerModifyActivity.start(activity, singer)
                    } else {
                        CTMToast.showOtherStyledToast("验证失败，请重试")
                    }
                } else {
                    CTMToast.showOtherStyledToast(result.data?.getStringExtra("key_result_error") ?: "验证失败，请重试")
                }
            }
        }
    }

    override fun onConfirm() {
        when (kind) {
            2 -> {
                val pcmFile = activity.mainPcmFile
                if (pcmFile.exists()) {
                    // Opening without append truncates the recorded PCM data
                    FileOutputStream(pcmFile, false).use { }
                }
                // Every item is run through ResetWaveformItemOperator and a redraw is posted
                // before the list is emptied.
                val waveformView = (activity.getBinding() as FragmentAiMusicRecordBinding).waveformView
                val items = waveformView.items
                items.replaceAll(ResetWaveformItemOperator())
                waveformView.postInvalidateOnAnimation()
                items.clear()
                // The time display and waveform time return to zero, and rollback, delete and play
                // are disabled because no recording is left.
                activity.updateTimeDisplay(0L)
                (activity.getBinding() as FragmentAiMusicRecordBinding).waveformView.setCurrentTimeMs(0L)
                (activity.getBinding() as FragmentAiMusicRecordBinding).btnRollback.setEnabledState(false)
                (activity.getBinding() as FragmentAiMusicRecordBinding).btnDelete.setEnabledState(false)
                (activity.getBinding() as FragmentAiMusicRecordBinding).btnPlay.setEnabledState(false)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
