/*
 * Handles fragment results for the photo-to-song fragment, with cbType choosing the action: start
 * generating from the chosen photo, ask before clearing everything, or store the chosen model
 * version. The first two do nothing unless the fragment is visible and resumed, so results that
 * arrive while it is hidden or paused are dropped. The key argument is ignored in every branch.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicPictureCallback(
    val fragment: AiMusicPictureFragment,
    val cbType: Int
): Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        when(cbType) {
            0 -> {
                fragment.apply {
                    if (!isVisible || !isResumed) {
                        // This leaves only the apply block, but nothing follows it, so the
                        // callback ends here.
                        return@apply
                    }

                    // Null text is mapped to an empty string, so the tracked description is always
                    // a string.
                    val description = binding!!.editDescription.text?.toString() ?: ""
                    AnalyticsTracker.trackEventWithParams(
                        "照片写歌",
                        "生成歌曲",
                        mapOf(
                            "description" to description,
                            "instrumental" to if (binding!!.switchInstrumental.isChecked) 1 else 0,
                            "model" to modelVersion
                        ),
                        "AI写歌创作页"
                    )
                    // A null path and an empty path are both treated as having no photo. The
                    // loading event is posted before the upload token request so the loading state
                    // shows first.
                    if (!picturePath.isNullOrEmpty()) {
                        CommonUtils.postLoadingEvent(true, LiveEventBus.get(ShowLoadingEvent::class.java))
                        viewModel.requestUploadToken()
                    }
                    else {
                        CTMToast.show("请选择一张照片")
                    }
                }
            }

            1 -> {
                fragment.apply {
                    if (!isVisible || !isResumed) {
                        return@apply
                    }

                    AiMusicPictureFragment.trackPictureEvent("清空内容")
                    val alert = CTMAlert(requireContext())
                    alert.title = "清空所有内容"
                    alert.message = "确定要清空当前内容吗？"
                    alert.cancelText = "取消"
                    alert.confirmText = "清空"
                    // The cancel and confirm buttons each get their own listener instance built
                    // for the same fragment.
                    alert.cancelListener = AiMusicPictureActionListener(this)
                    alert.confirmListener = AiMusicPictureActionListener(this)
                    alert.show()
                }
            }

            else -> {
                // If the bundle has no "model" entry, the version falls back to "v1".
                fragment.modelVersion = bundle.getString("model") ?: "v1"
            }
        }
    }
}
