/*
 * Runs one recording-screen action or returns one value from the launch intent, chosen by `type`.
 * Type 0 checks the recording before submitting it. The check depends on `from`, and each
 * submission runs in a coroutine on the activity's lifecycle scope. Type 2 asks for confirmation
 * before the recording is cleared. The extra readers fall back to an empty string or 0. Actions
 * return `Unit`.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.createcenter.helper.HotSongRemixAudioHelper
import com.galnelio.createmusic.databinding.FragmentAiMusicRecordBinding
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView
import com.galnelio.createmusic.utils.ext.setVisible
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

/**
 * Actions and lazily read values of [AiMusicRecordActivity]; [type] selects which one runs.
 */
class RecordActionFunction(
    @JvmField val activity: AiMusicRecordActivity,
    @JvmField val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            // With no `pcmPlayerHelper`, the duration counts as 0, so every length check fails. A
            // `from` value other than 0, 1 or 2 does nothing.
            0 -> {
                if (activity.from == 0) {
                    if ((activity.pcmPlayerHelper?.durationMs() ?: 0L) < 10000L) {
                        CTMToast.showOtherStyledToast("录音长度不能低于10秒哦~")
                        return Unit
                    }
                    // An upload already in progress makes this tap a no-op. The flag is not set in
                    // this branch.
                    if (activity.isSubmitting) {
                        return Unit
                    }
                    activity.lifecycleScope.launch {
                        activity.submitSingerRecording()
                    }
                } else if (activity.from == 2) {
                    if (!activity.isSubmitting) {
                        if ((activity.pcmPlayerHelper?.durationMs() ?: 0L) < 60000L) {
                            CTMToast.showOtherStyledToast("录音长度不能低于1分钟哦~")
                        } else {
                            activity.pcmPlayerHelper?.stop()
                            // The flag is set and the button hidden before launching, so a second
                            // tap sees `isSubmitting` and is ignored.
                            activity.isSubmitting = true
                            (activity.binding as FragmentAiMusicRecordBinding).btnComplete.setVisible(false)
                            activity.lifecycleScope.launch {
                                activity.uploadVoiceCloneRecording()
                            }
                        }
                    }
                } else if (activity.from == 1) {
                    if (activity.coverType == 4) {
                        // Cover type 4 must also pass the helper's range check, and that check
                        // runs before the 10-second minimum.
                        if (!HotSongRemixAudioHelper.isDurationInRange(activity.pcmPlayerHelper?.durationMs() ?: 0L)) {
                            CTMToast.showOtherStyledToast("音频时长需为30秒到8分钟")
                            return Unit
                        }
                    }
                    if ((activity.pcmPlayerHelper?.durationMs() ?: 0L) < 10000L) {
                        CTMToast.showOtherStyledToast("录音长度不能低于10秒哦~")
                        return Unit
                    }
                    activity.lifecycleScope.launch {
                        activity.submitCoverRecording()
                    }
                }
                Unit
            }
            1 -> activity.intent.getStringExtra("key_title") ?: ""
            2 -> {
                val alert = CTMAlert(activity)
                alert.titleText = "清楚当前录音"
                alert.messageText = "确定要清楚当前的录音吗？"
                alert.confirmText = "清楚"
                alert.cancelText = "取消"
                // Confirming is handled by `RecordConfirmListener` with type 2.
                alert.confirmListener = RecordConfirmListener(activity, 2)
                alert.show()
                Unit
            }
            3 -> activity.intent.getStringExtra("key_lyric") ?: ""
            4 -> activity.intent.getIntExtra("key_from", 0)
            5 -> activity.intent.getIntExtra("key_cover_type", 0)
            else -> LottieToggleAnimateView((activity.binding as FragmentAiMusicRecordBinding).lottieView, false)
        }
    }
}
