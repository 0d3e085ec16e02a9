/*
 * Reacts to a request key and result Bundle for the instrumental-music fragment, and kind chooses
 * the action. Kind 0 submits the description as a generation task, 1 confirms clearing through an
 * alert, and any other kind stores the chosen model version. The request key is never read. The
 * submit and clear paths run only while the fragment is visible and resumed. Submitting posts a
 * loading event through LiveEventBus before it calls the view model.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class InstrumentalActionHandler(
    private val fragment: AiMusicInstrumentalFragment,
    private val kind: Int
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> fragment.apply {
                    if (isVisible && isResumed) {
                        val value =
                            binding!!.etDescription.text?.toString()
                                ?.trim() ?: ""
                        // The description and version are read once, so the tracked values and the
                        // submitted values are the same.
                        val desc = description
                        val model = version
                        // Tracking runs before the empty check, so an empty submission is still
                        // recorded with an empty prompt.
                        AnalyticsTracker.trackEvent(
                            pageId = "纯音乐",
                            elementId = "生成歌曲",
                            params = mapOf(
                                "prompt" to value,
                                "instrumental" to 1,
                                "hintId" to desc,
                                "model" to model,
                                "gender" to "0"
                            ),
                            category = "AI写歌创作页"
                        )
                        if (value.isEmpty()) {
                            CTMToast.showOtherStyledToast("请输入歌曲描述")
                            // return@apply leaves only this block, so an empty description posts
                            // no loading event and starts no task.
                            return@apply
                        }
                        CommonUtils.postLoadingEvent(true, LiveEventBus.get(ShowLoadingEvent::class.java))
                        // The leading 1 matches the "instrumental" value tracked above, and gender
                        // is always "0" on this path.
                        viewModel.createInspirationSunoWorkTask(1, value, desc, model, "0")
                    }
                }
            1 -> fragment.apply {
                    if (isVisible && isResumed) {
                        // The clear action is tracked as soon as the alert opens, whichever button
                        // is pressed later.
                        AiMusicInstrumentalFragment.trackEvent("清空内容")
                        val context = requireContext()
                        val ctmAlert =
                            CTMAlert(context).apply {
                                title = "清空所有内容"
                                message = "确定要清空当前内容吗？"

                                cancelText = "取消"
                                confirmText = "清空"
                                // Cancel and confirm each get their own
                                // AiMusicInstrumentalClickListener built over the same fragment.
                                cancelListener = AiMusicInstrumentalClickListener(fragment)
                                confirmListener = AiMusicInstrumentalClickListener(fragment)
                            }
                        ctmAlert.show()
                    }
                }
            else -> fragment.apply {
                    // Falls back to "v1" when the result carries no model.
                    version = result.getString("model") ?: "v1"
                }
        }
    }
}
