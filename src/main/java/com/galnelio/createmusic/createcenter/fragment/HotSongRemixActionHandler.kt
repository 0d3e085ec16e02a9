/*
 * Handles every callback of the hot-song remix page in one class that implements four listener
 * interfaces. Only onActivityResult reads actionType to choose a branch; the action sheet, clear
 * confirmation and fragment result handlers behave the same for every instance. Each branch reads
 * or writes the host fragment's binding and viewModel. Lyric results carry the audio id and source
 * lyric they were made from and are dropped when either no longer matches the page, so a stale
 * result cannot overwrite newer input.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.AiMusicRecordActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicSingerModifyActivity
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.createcenter.activity.ReferAudioListActivity
import com.galnelio.createmusic.createcenter.dialog.SunoSingerVerifyDialogFragment
import com.galnelio.createmusic.createcenter.event.AiMusicSingerModifySuccessEvent
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 热歌改编页回调分发：按 actionType 分别处理音频上传、歌词编辑回写、歌词结果回写、风格描述回写、歌手音频上传和歌手验证结果，
 * 同时处理操作面板选项与清空确认。
 */
class HotSongRemixActionHandler(
    val hostFragment: HotSongRemixFragment,
    val actionType: Int
) : ActivityResultCallback<ActivityResult>, FragmentResultListener, CTMAlert.OnClickConfirmListener, CTMActionSheet.IActionSheetListener {
    /**
     * Positions 0 to 3 open, in order, recording, the local music list, the video picker and the
     * reference audio list. Any other position does nothing.
     */
    override fun onItemClick2(position: Int, model: CTMActionSheet.ItemModel) {
        with(hostFragment) {
            when (position) {
                0 -> AiMusicRecordActivity.start(
                    requireContext(),
                    binding.srBaseLyric.getTitle().ifBlank { "清唱热歌" },
                    1,
                    4,
                    binding.srBaseLyric.getLyric()
                )

                1 -> {
                    // The list screen gets 3 at creation time and 4 as the cover_audio_type extra.
                    // The activity is started from the fragment itself.
                    LocalMusicListActivity.createIntent(
                        requireContext(),
                        3
                    ).putExtra(
                        "cover_audio_type",
                        4
                    ).let { startActivity(it) }
                }

                // Position 2 extracts the song from an album video.
                2 -> videoPicker.pickVideo()
                // Unlike position 1, this screen is started from the context, with an audio_type
                // extra of 4.
                3 -> requireContext().let { context ->
                    context.startActivity(Intent(context, ReferAudioListActivity::class.java).putExtra("audio_type", 4))
                }
            }
        }
    }

    /**
     * Clears the page by resetting the upload, blanking the style description with a null tab and
     * refreshing the weight sliders.
     */
    override fun onConfirm() {
        AnalyticsTracker.trackEvent("热歌改编", "清空", category = "AI写歌创作页")
        with(hostFragment) {
            resetUpload()
            binding.run {
                catchStyle.bindDescribe(
                    "",
                    "",
                    "",
                    null
                )
                srCreatePlanView.refreshWeightSliders()
            }
            // The stored draft is cleared only when this page sits inside
            // CreateAiMusicNewFragment. Under any other parent the saved draft is kept.
            if (parentFragment is CreateAiMusicNewFragment) {
                CommonStore.hotSongRemixDraft = ""
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        // Only 0, 2, 3, 5 and 7 have their own branches. Every other actionType, including 1, 4
        // and 6, is handled as a singer verification result by the else branch.
        when (actionType) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing or blank audio path shows the extraction failure toast. A result
                    // that is not OK does nothing.
                    result.data?.getStringExtra("key_audio_local_path")?.takeIf { it.isNotBlank() }?.let { localAudioPath ->
                        with(hostFragment) {
                            uploadSong(
                                localAudioPath,
                                "改编歌曲"
                            )
                        }
                    } ?: CTMToast.showOtherStyledToast("视频音频提取失败，请重试")
                }
            }

            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.run {
                        val editorAudioId = getStringExtra("editor_audio_id").orEmpty()
                        val editorSourceLyric = getStringExtra("editor_source_lyric").orEmpty()
                        // The edit applies only if both the reference audio id and the current
                        // lyric still equal the ones the editor opened with. For example, a lyric
                        // changed on the page in the meantime discards the result.
                        val editingContextChanged =
                            hostFragment.viewModel.referAudio?.id != editorAudioId ||
                                    hostFragment.binding.srBaseLyric.getLyric() != editorSourceLyric
                        if (editingContextChanged) {
                            CTMToast.showOtherStyledToast("原歌曲或歌词已变化，请重新打开歌词页面")
                            // This exits only the run block, which leaves both the view model and
                            // the lyric view untouched.
                            return@run
                        }

                        val editorRewrittenLyric = getStringExtra("editor_lyric").orEmpty()
                        // The view model is updated first, and then the same rewritten lyric is
                        // shown in the view.
                        hostFragment.viewModel.updateRewrittenLyric(
                            editorAudioId,
                            getStringExtra("editor_title").orEmpty(),
                            editorRewrittenLyric
                        )
                        // Missing pinyin or index lists become empty lists rather than blocking
                        // the update.
                        hostFragment.binding.srBaseLyric.setRemixResult(
                            editorRewrittenLyric,
                            getStringArrayListExtra("editor_pinyins") ?: emptyList(),
                            getIntegerArrayListExtra("editor_indexes") ?: emptyList()
                        )
                        hostFragment.binding.lyricView.updateButtonStates()
                    }
                }
            }

            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.run {
                        // A missing lyric extra leaves the page unchanged even when the result is
                        // OK.
                        getStringExtra("key_result_lyric")?.let { resultLyric ->
                            hostFragment.binding.srBaseLyric.setRemixResult(
                                resultLyric,
                                getStringArrayListExtra("key_result_pinyins") ?: emptyList(),
                                getIntegerArrayListExtra("key_result_selected_source_indexes") ?: emptyList()
                            )
                            hostFragment.binding.lyricView.updateButtonStates()
                        }
                    }
                }
            }

            5 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.run {
                        // The description is required. The template fields fall back to empty
                        // strings and the tab falls back to 1.
                        getStringExtra("key_describe")?.let { describe ->
                            hostFragment.binding.catchStyle.bindDescribe(
                                describe = describe,
                                templateId = getStringExtra("key_template_id").orEmpty(),
                                templateTitle = getStringExtra("key_template_title").orEmpty(),
                                selectedTab = getIntExtra("key_selected_tab", 1)
                            )
                        }
                    }
                }
            }

            7 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing root task id becomes an empty string and is treated as a failed
                    // upload. The source singer id may stay null and is passed on as is.
                    val rootTaskId = result.data?.getStringExtra("key_result_root_task_id").orEmpty()
                    val sourceSingerId = result.data?.getStringExtra("key_result_source_singer_id")
                    if (rootTaskId.isEmpty()) {
                        CTMToast.showOtherStyledToast("音频上传失败，请重试")
                    } else {
                        // The verification dialog is shown in the host's child fragment manager.
                        // Its launcher is given the task id, the source singer id and the literal
                        // 1.
                        SunoSingerVerifyDialogFragment.show(
                            hostFragment.childFragmentManager,
                            rootTaskId,
                            SingerLoadingLauncher(
                                hostFragment,
                                rootTaskId,
                                sourceSingerId,
                                1
                            )
                        )
                    }
                } else {
                    // A canceled or failed upload shows the error extra when present, and a
                    // generic message otherwise.
                    CTMToast.showOtherStyledToast(result.data?.getStringExtra("key_result_error") ?: "音频上传失败，请重试")
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // When the skip flag is set, a modify-success event is posted and no modify
                    // screen is opened.
                    if (result.data?.getBooleanExtra("key_result_skip_modify", false) == true) {
                        LiveEventBus.get<AiMusicSingerModifySuccessEvent>(AiMusicSingerModifySuccessEvent::class.java).post(AiMusicSingerModifySuccessEvent())
                        return
                    }

                    // The singer is read from the extras through the typed BundleCompat lookup. A
                    // missing or mismatched value gives null and the failure toast.
                    val singer = result.data?.extras?.let { extras ->
                        BundleCompat.getSerializable(extras, "key_result_singer", ServerSunoSingerModel::class.java)
                    }
                    if (singer != null) {
                        AiMusicSingerModifyActivity.start(
                            context = hostFragment.requireContext(),
                            model = singer
                        )
                    } else {
                        CTMToast.showOtherStyledToast("验证失败，请重试")
                    }
                } else {
                    // Any result code other than OK shows the error extra, or the default
                    // verification message when it is absent.
                    CTMToast.showOtherStyledToast(result.data?.getStringExtra("key_result_error") ?: "验证失败，请重试")
                }
            }
        }
    }

    /**
     * The requestKey is ignored. Any result that reaches this listener is treated as a rewrite
     * request.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val audioId = result.getString("rewrite_audio_id").orEmpty()
        val sourceLyric = result.getString("rewrite_source_lyric").orEmpty()
        // The same stale check as the editor result applies here. A request made for another audio
        // id or an older lyric is dropped with a toast.
        if (hostFragment.viewModel.referAudio?.id != audioId || hostFragment.binding.srBaseLyric.getLyric() != sourceLyric) {
            CTMToast.showOtherStyledToast("原歌词已变化，请重新选择改编主题")
            return
        }

        hostFragment.viewModel.rewriteLyric(
            audioId,
            sourceLyric,
            result.getString("rewrite_template_id")?.takeIf { it.isNotBlank() },
            result.getString("rewrite_prompt").orEmpty(),
            hostFragment.binding.srBaseLyric.getTitle()
        )
    }
}
