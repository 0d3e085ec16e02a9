/*
 * Dispatches on the kind fixed at construction; the key is never read. Kind 0 reads the trimmed
 * prompt and the instrumental switch and logs an analytics event. It then shows a toast for an
 * empty prompt, or posts a loading event and asks the view model to create the task with the
 * fragment's pendingTheme, modelVersion and selectedGender. Kind 1 opens a clear-content alert
 * whose buttons are handled by AiMusicInspirationDialogListener. Any other kind copies "model"
 * from the bundle into the fragment.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationSongBinding
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 灵感写歌页的结果回调：0 生成歌曲，1 清空内容确认，其他 更新模型版本
 */
@Suppress("unchecked_cast", "UNCHECKED_CAST")
class AiMusicInspirationBundleCallback(
    private val fragment: AiMusicInspirationFragment,
    private val kind: Int,
) : (String, Bundle) -> Unit {

    override fun invoke(
        key: String,
        bundle: Bundle,
    ) {
        val f = fragment
        when (kind) {
            0 -> {
                // Kinds 0 and 1 do nothing unless the fragment is both visible and resumed, while
                // the model update in the else branch runs regardless.
                if (!f.isVisible) return
                if (!f.isResumed) return
        val b = f.binding as FragmentAiMusicInspirationSongBinding

        val prompt = b.promptInput.text?.toString()?.trim().orEmpty()
        // The checked switch maps to 1 and unchecked to 0, and this same value goes to both
        // analytics and the view model.
        val toSend = if (b.instrumentalSwitch.isChecked) 1 else 0
        // Tracking runs before the empty check, so taps with an empty prompt are recorded too.
        AnalyticsTracker.trackEvent(
            "灵感写歌",
            "生成歌曲",
            mapOf(
                "prompt" to prompt,
                "instrumental" to toSend,
                "hintId" to f.pendingTheme,
                "model" to f.modelVersion,
                "gender" to f.selectedGender,
            ),
            "AI写歌创作页",
        )
        // The prompt was trimmed, so whitespace such as "   " becomes "" and shows the toast
        // instead of starting a task.
        if (prompt.isEmpty()) {
            CTMToast.showOtherStyledToast("请输入歌曲描述")
        } else {
            CommonUtils.postLoadingEvent(true, LiveEventBus.get(ShowLoadingEvent::class.java))
            f.viewModel.createInspirationSunoWorkTask(
                toSend,
                prompt,
                f.pendingTheme,
                f.modelVersion,
                f.selectedGender,
            )
        }
            }
            1 -> {
                if (!f.isVisible) return
                if (!f.isResumed) return
        AiMusicInspirationFragment.trackInspirationEvent("清空内容")
        val context = f.requireContext()
        val alert = CTMAlert(context)
        alert.title = "清空所有内容"
        alert.message = "确定要清空当前内容吗？"
        alert.cancelText = "取消"
        alert.confirmText = "清空"
        // Both buttons get their own listener instance; onCancel only tracks, while onConfirm
        // resets the form.
        alert.cancelListener = AiMusicInspirationDialogListener(f)
        alert.confirmListener = AiMusicInspirationDialogListener(f)
        alert.show()
            }
            else -> {
                // Falls back to "v1" when the bundle has no "model" string.
                val model = bundle.getString("model") ?: "v1"
                f.modelVersion = model
            }
        }
    }
}
