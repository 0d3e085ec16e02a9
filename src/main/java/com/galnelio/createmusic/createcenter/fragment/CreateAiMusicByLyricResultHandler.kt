/*
 * Handles fragment results for the lyric-based creation page, with kind choosing the action. Kind
 * 0 validates the title, lyric and upload state, stores the request fields on the view model,
 * shows loading, and then either checks the chosen own singer's status or submits at once. Kind 1
 * asks for confirmation and then clears the inputs and the matching view model fields. Kind 2
 * applies the model version from the bundle and dims the singer and reference-audio views for any
 * model but "v1". The remaining kind fills the title and lyric from the bundle.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicByLyricBinding
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class CreateAiMusicByLyricResultHandler(
    private val fragment: CreateAiMusicByLyricFragment,
    private val kind: Int
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle): Unit {
        when (kind) {
            0 -> {
        // Results that arrive while the page is not visible and resumed are dropped, so generate
        // only acts on the page on screen.
        if (fragment.isVisible && fragment.isResumed) {
            // The new Bundle copies the delivered entries, so the stored arguments are a separate
            // object from the one the result carried.
            fragment.bundleArgs = Bundle(bundle)
            val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
            val currentSinger = binding.singerSelectView.selectSunoSinger
            val title = binding.lyricContentView.getTitle()
            val lyric = binding.lyricContentView.lyric
            val selectTemplate = binding.templateSelector.data

            // Checks run in the order title, lyric, then upload. The first failure logs, shows a
            // toast and returns, so at most one message appears.
            if (title.isEmpty()) {
                CreateAiMusicByLyricFragment.trackValidationFailure("请输入歌名")
                CTMToast.showOtherStyledToast("请输入歌名")
                return Unit
            }

            if (lyric.isEmpty()) {
                CreateAiMusicByLyricFragment.trackValidationFailure("请输入歌词")
                CTMToast.showOtherStyledToast("请输入歌词")
                return Unit
            }

            if (binding.referAudioView.uploadStatus == 1) {
                CreateAiMusicByLyricFragment.trackValidationFailure("音频正在上传中")
                CTMToast.showOtherStyledToast("音频正在上传中，请耐心等待")
                return Unit
            }

            // 存储创建歌曲所需的参数
            fragment.viewModel.lyricTitle = title
            fragment.viewModel.lyricPrompt = lyric
            fragment.viewModel.lyricTags = selectTemplate
            // A blank template id is stored as null, so "  " becomes null, while "t1" is kept.
            fragment.viewModel.lyricDraft = binding.templateSelector.templateId.run { if (isBlank()) null else this }
            
            // This is null when the lyric view returns no pinyin selection.
            fragment.extraList = binding.lyricContentView.getSelectedPinyins()?.toMutableList<Any>()
            fragment.isCustomMode = binding.lyricContentView.supportPronunciation

            // Loading is shown before the branch, because both paths below go on to a network
            // request.
            CommonUtils.postLoadingEvent(
                true, LiveEventBus.get(ShowLoadingEvent::class.java)
            )

            // Only a selected singer of type 2 supplies a server model. With no selection, or any
            // other type, the id is null and generation starts directly.
            val localSinger =
                if (currentSinger != null && currentSinger.type == 2) currentSinger.serverSingerModel else null

                val singerId = localSinger?.id

                // An empty id also takes the direct path, so the status check only runs for a real
                // id.
                if (!singerId.isNullOrEmpty()) {
                    // 选中了自己的音色：先校验音色状态
                    fragment.trackGenerate("校验音色")
                    fragment.viewModel.getSingerPersonaStatus(singerId)
                } else {
                    // 未选中自己的音色，直接生成
                    fragment.trackGenerate("直接生成")
                    fragment.submitCreate()
                }
            }
            }
            1 -> {
        if (fragment.isVisible && fragment.isResumed) {
            // 埋点：点击清空内容
            CreateAiMusicByLyricFragment.trackClick("清空内容")
            
            // 弹出确认对话框
            val context = fragment.context ?: return Unit
            // Nothing is cleared until the user confirms in the alert.
            CTMAlert(context).apply {
                title = "清空所有内容"
                message = "确定要清空当前页面的所有输入内容吗？"
                cancelText = "取消"
                confirmText = "清空"
                confirmListener = CTMAlert.OnClickConfirmListener {
                    // 点击清空
                    CreateAiMusicByLyricFragment.trackValidationFailure("清空")
                    val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
                    
                    // 清空歌词内容
                    binding.lyricContentView.setTitle("")
                    binding.lyricContentView.setLyric("")
                    
                    // 清空模板选择
                    binding.templateSelector.bindDescribe("", "", "", null)
                    
                    // 清空ViewModel数据
                    fragment.viewModel.lyricTitle = ""
                    fragment.viewModel.lyricPrompt = ""
                    fragment.viewModel.lyricTags = ""
                    fragment.viewModel.lyricDraft = null
                }
                cancelListener = CTMAlert.OnClickCancelListener {
                    // 点击取消时不执行任何操作
                }
                show()
            }
        }
            }
            2 -> {
        // A missing "model" key falls back to "v1".
        val modelKeyRaw = bundle.getString("model") ?: "v1"
        fragment.modelVersion = modelKeyRaw
        fragment.viewModel.taskStatusData.value = modelKeyRaw
        val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
        binding.singerSelectView.currentModel = modelKeyRaw
        // Only "v1" keeps the singer and reference-audio views fully opaque, and any other model
        // key sets them to 0.5 alpha.
        if (modelKeyRaw == "v1") {
            binding.singerSelectView.alpha = 1f
            binding.referAudioView.alpha = 1f
        } else {
            binding.singerSelectView.alpha = 0.5f
            binding.referAudioView.alpha = 0.5f
        }
            }
            else -> {
        val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
        // Missing keys become empty strings, so the fields are cleared rather than left unchanged.
        binding.lyricContentView.setTitle(bundle.getString("key_lyric_title") ?: "")
        binding.lyricContentView.setLyric(bundle.getString("key_lyric_text") ?: "")
            }
        }

        return Unit
        
    }
}
