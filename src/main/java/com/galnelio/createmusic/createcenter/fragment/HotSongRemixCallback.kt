/*
 * Drives HotSongRemixFragment's result, generate and clear actions, with the action chosen by
 * caseIndex. Case 0 reads a result Bundle and stores its model version on the owner and the singer
 * picker. Case 1 runs a chain of checks: visible and resumed, no lyric rewrite in progress, upload
 * not in status 1, reference audio present with status 0, duration accepted, and lyric not blank.
 * Only when all of them pass does it collect the form and call viewModel.createHotSongRewriteTask.
 * Any other index asks for confirmation before clearing. The generate path reads the modelVersion
 * that case 0 stored, so the model picked there is the one sent.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.helper.HotSongRemixAudioHelper
import com.galnelio.createmusic.databinding.FragmentHotSongRemixBinding
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks

class HotSongRemixCallback(private val owner: HotSongRemixFragment, private val caseIndex: Int):
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                // Only p2 is read, and it must be a Bundle. A missing "model" key falls back to
                // "v1".
                val bundle = p2 as Bundle
                val model = bundle.getString("model") ?: "v1"
                owner.modelVersion = model
                val binding = owner.binding
                binding.singerSelectView.currentModel = model
                // Only v1 keeps the singer picker fully opaque and keeps its selection. Any other
                // model dims it to half alpha and clears selectSunoSinger, so generation then
                // sends neither a singer id nor a gender.
                binding.singerSelectView.alpha = if (model == "v1") 1.0f else 0.5f
                if (model != "v1") {
                    binding.singerSelectView.selectSunoSinger = null
                }
            }
            1 -> {
                // The invocation is ignored unless the fragment is both visible and resumed.
                if (owner.isVisible && owner.isResumed) {
                    // A null rewriteLoading value counts as not loading.
                    if (owner.viewModel.rewriteLoading.value == true) {
                        CTMToast.show("\u6b4c\u8bcd\u6b63\u5728\u6539\u7f16\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u751f\u6210")
                    } else {
                        val referAudio = owner.viewModel.referAudio
                        val binding = owner.binding
                        // When uploadStatus is 1, generation is blocked with a toast before the
                        // reference audio is checked.
                        if (binding.viewUploadedSong.uploadStatus == 1) {
                            CTMToast.show("\u97f3\u9891\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85")
                        } else if (referAudio != null && referAudio.status == 0) {
                            // The duration is multiplied by 1000 as a Long before the check, so 45
                            // becomes 45000. The helper decides the allowed range.
                            if (!HotSongRemixAudioHelper.isDurationValid(referAudio.duration * 1000L)) {
                                CTMToast.show("\u97f3\u9891\u65f6\u957f\u9700\u4e3a30\u79d2\u52308\u5206\u949f")
                            } else {
                                val lyric = binding.lyricView.getLyric()
                                // A lyric that is empty or only whitespace stops generation with a
                                // toast.
                                if (lyric.isBlank()) {
                                    CTMToast.show("\u8bf7\u8f93\u5165\u6b4c\u8bcd")
                                } else {
                                    val selectSunoSinger = binding.singerSelectView.selectSunoSinger
                                    AnalyticsTracker.trackEvent("\u70ed\u6b4c\u6539\u7f16", "\u751f\u6210\u6b4c\u66f2", category = "AI\u5199\u6b4c\u521b\u4f5c\u9875")
                                    val viewModel = owner.viewModel
                                    val context = owner.requireContext()
                                    val title = binding.lyricView.getTitle()
                                    val model = owner.modelVersion
                                    val referAudioId = referAudio.id
                                    val styleData = binding.viewDescribe.data
                                    val templateId = binding.viewDescribe.templateId
                                    // Server singers (type 2) send an id, local singers (type 0) a gender
                                    val singerId = selectSunoSinger?.takeIf { it.type == 2 }?.serverSingerModel?.id
                                    // Type 0 fills only gender and type 2 fills only singerId. Any
                                    // other type, or no selection, leaves both null.
                                    val gender = selectSunoSinger?.takeIf { it.type == 0 }?.localSingerModel?.gender
                                    val selectedPinyins = binding.lyricView.getSelectedPinyins()
                                    // Each advanced-settings weight is divided by 100 to make a
                                    // fraction, so 75 becomes 0.75. The creative divergence weight
                                    // is converted the same way inline in the call.
                                    val melodyWeight = binding.advancedSettings.melodyInspirationWeight / 100.0f
                                    val styleWeight = binding.advancedSettings.styleDescriptionWeight / 100.0f
                                    viewModel.createHotSongRewriteTask(
                                        context, lyric, title, model, referAudioId, styleData, templateId,
                                        singerId, gender, selectedPinyins, melodyWeight, styleWeight,
                                        binding.advancedSettings.creativeDivergenceWeight / 100.0f
                                    )
                                }
                            }
                        } else {
                            // Reached when there is no reference audio or its status is not 0.
                            CTMToast.show("\u8bf7\u5148\u4e0a\u4f20\u6539\u7f16\u6b4c\u66f2")
                        }
                    }
                }
            }
            else -> {
                // The same visible-and-resumed guard as the generate path, so no event is tracked
                // and no alert is shown otherwise.
                if (owner.isVisible && owner.isResumed) {
                    AnalyticsTracker.trackEvent("\u70ed\u6b4c\u6539\u7f16", "\u6e05\u7a7a\u5185\u5bb9", category = "AI\u5199\u6b4c\u521b\u4f5c\u9875")
                    val alert = CTMAlert(owner.requireContext())
                    alert.title = "清空所有内容"
                    alert.message = "确定要清空当前页面的所有输入内容吗？"
                    alert.cancelText = "取消"
                    alert.confirmText = "清空"
                    // This method clears nothing itself. Confirm is wired to
                    // HotSongRemixActionHandler(owner, 4) and cancel to CreateCenterCallbacks(18).
                    alert.confirmListener = HotSongRemixActionHandler(owner, 4)
                    alert.cancelListener = CreateCenterCallbacks(18)
                    alert.show()
                }
            }
        }
    }
}
