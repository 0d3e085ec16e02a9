/*
 * Connects the lyric creation page's activity launchers, alert dialogs, translation result and
 * source action sheet back to CreateAiMusicByLyricFragment, one instance per kind. Results write
 * the title, lyric, pronunciation data or describe selection into the page's views and save the
 * draft, chain a singer upload into the verify dialog, or post events on LiveEventBus. Dialog
 * confirms clear the reference audio or the whole form. onFragmentResult and onItemClick2 ignore
 * kind; the other callbacks branch on it.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.AiMusicRecordActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicSingerModifyActivity
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.createcenter.activity.ReferAudioListActivity
import com.galnelio.createmusic.createcenter.dialog.SunoSingerVerifyDialogFragment
import com.galnelio.createmusic.createcenter.event.AiMusicSingerModifySuccessEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioFinishEvent
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Shared callback for the lyric page; [kind] selects which launcher, dialog or sheet it serves.
 */
class LyricFragmentResultHandler(private val fragment: CreateAiMusicByLyricFragment, private val kind: Int) : ActivityResultCallback<ActivityResult>, CTMAlert.OnClickConfirmListener, CTMAlert.OnClickCancelListener, FragmentResultListener, CTMActionSheet.IActionSheetListener {
    /**
     * Every kind ignores cancelled results except 2, 3 and 7, which report a failure toast.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Kinds other than 0, 1, 2, 3 and 7, including those used for dialogs, land in the
        // describe branch, which also requires non-null data.
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) run { handleLyricEditResult(fragment, result) }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) run { handlePronunciationResult(fragment, result) }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) run { handleSingerUploadSuccess(fragment, result) } else run { handleSingerUploadFailure(result) }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) run { handleSingerVerifySuccess(fragment, result) } else run { handleSingerVerifyFailure(result) }
            }
            7 -> {
                if (result.resultCode == Activity.RESULT_OK) run { handleVideoAudioSuccess(fragment, result) } else run { handleVideoAudioFailure(result) }
            }
            else -> {
                if (result.data != null && result.resultCode == Activity.RESULT_OK) run { handleDescribeResult(fragment, result) }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The translation applies only while the page still shows the exact title and lyric it was
        // made from; if either was edited meanwhile, a retry toast is shown and the text is left
        // as is.
        if (fragment.binding.contentView.getTitle() != bundle.getString("translation_source_title") || fragment.binding.contentView.lyric != bundle.getString("translation_source_lyric")) {
            CTMToast.showOtherStyledToast(fragment.getString(R.string.write_ai_music_lyric_translation_failed_retry))
            return
        }
        // A missing translated value clears that field to an empty string.
        fragment.binding.contentView.setTitle(bundle.getString("translated_title") ?: "")
        fragment.binding.contentView.setLyric(bundle.getString("translated_lyric") ?: "")
        val v = fragment.binding.contentView
        // The flag defaults to true when absent; when false, pinyin source, selections and indexes
        // are emptied so none from the previous lyric remain before visibility is updated.
        v.supportPronunciation = bundle.getBoolean("support_pronunciation", true)
        if (!v.supportPronunciation) {
            v.pinyinSourceLyric = ""
            v.selectedPinyins = emptyList()
            v.selectedPronunciationSourceIndexes = emptyList()
        }
        v.updatePronunciationVisibility()
        // The draft is saved only after every field is set, so it stores the translated text.
        fragment.saveDraft()
    }

    override fun onConfirm() {
        // Kind 4 clears the whole form; kind 9 tracks the confirm and clears reference audio with
        // true; every other kind tracks it and clears with false.
        when (kind) {
            4 -> run { clearAll(fragment) }
            9 -> {
                CreateAiMusicByLyricFragment.trackClick("确定")
                fragment.clearReferAudio(true)
            }
            else -> {
                CreateAiMusicByLyricFragment.trackClick("确定")
                fragment.clearReferAudio(false)
            }
        }
    }

    override fun onCancel() {
        // Every kind only records the same 取消 click.
        when (kind) {
            5 -> CreateAiMusicByLyricFragment.trackClick("取消")
            10 -> CreateAiMusicByLyricFragment.trackClick("取消")
            else -> CreateAiMusicByLyricFragment.trackClick("取消")
        }
    }

    override fun onItemClick2(position: Int, item: CTMActionSheet.ItemModel) {
        val name = item.text.toString()
        CreateAiMusicByLyricFragment.trackClick(name)
        // The tap is tracked first; position 0 opens recording with the current title and lyric, 1
        // the local music list with 3, 2 the reference audio picker, 3 the reference audio list
        // with audio_type 0, and any other position does nothing more.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        return
                    }
                    val requireContext = fragment.requireContext()
                    requireContext.startActivity(Intent(requireContext, ReferAudioListActivity::class.java).putExtra("audio_type", 0))
                    return
                }
                fragment.referAudioPicker.pick()
                return
            }
            val context = fragment.requireContext()
            LocalMusicListActivity.start(context, 3)
            return
        }
        val context = fragment.requireContext()
        val title = fragment.binding.contentView.getTitle()
        AiMusicRecordActivity.start(context, title, 1, 0, fragment.binding.contentView.lyric)
    }

    private fun handleLyricEditResult(fragment: CreateAiMusicByLyricFragment, activityResult: ActivityResult) {
        val data = activityResult.data
        if (data != null) {
            // The hint is passed on even when its extra is missing; title and lyric are replaced
            // only when their extras are present, so a missing one keeps the current text.
            val lyricHint = data.getStringExtra("key_lyric_hint")
            fragment.viewModel.loadLyricSectionHint(lyricHint)
            val title = data.getStringExtra("key_title")
            if (title != null) {
                fragment.binding.contentView.setTitle(title)
            }
            val lyricExtra = data.getStringExtra("key_lyric")
            if (lyricExtra != null) {
                fragment.binding.contentView.setLyric(lyricExtra)
            }
            var contentView = fragment.binding.contentView
            // Support defaults to true when the extra is absent.
            contentView.supportPronunciation = data.getBooleanExtra("key_support_pronunciation", true)
            if (!contentView.supportPronunciation) {
                contentView.pinyinSourceLyric = ""
                contentView.selectedPinyins = emptyList()
                contentView.selectedPronunciationSourceIndexes = emptyList()
            }
            contentView.updatePronunciationVisibility()
            // Pronunciation state is then cleared whatever the flag and rebuilt from "key_pinyins"
            // and "key_selected_indexes", so after an edit only the pinyins returned with it
            // remain, or none if those extras are absent.
            contentView = fragment.binding.contentView
            contentView.pinyinSourceLyric = ""
            contentView.selectedPinyins = emptyList()
            contentView.selectedPronunciationSourceIndexes = emptyList()
            contentView = fragment.binding.contentView
            // The lyric is read back after setLyric so the pronunciation data is tied to the text
            // now displayed.
            val lyric = fragment.binding.contentView.lyric
            val stringArrayListExtra = data.getStringArrayListExtra("key_pinyins") ?: emptyList()
            val integerArrayListExtra = data.getIntegerArrayListExtra("key_selected_indexes") ?: emptyList()
            contentView.setPronunciationData(lyric, stringArrayListExtra, integerArrayListExtra)
            fragment.saveDraft()
        }
    }

    private fun handlePronunciationResult(fragment: CreateAiMusicByLyricFragment, activityResult: ActivityResult) {
        val data = activityResult.data
        if (data != null) {
            // The result applies only when both the lyric and the pinyin list are present;
            // otherwise nothing changes and no draft is saved. Missing indexes default to an empty
            // list.
            val string = data.getStringExtra("key_result_lyric")
            if (string != null) {
                val stringArrayListExtra = data.getStringArrayListExtra("key_result_pinyins")
                if (stringArrayListExtra != null) {
                    val integerArrayListExtra = data.getIntegerArrayListExtra("key_result_selected_source_indexes") ?: emptyList()
                    // The lyric is set before the pronunciation data, with the same string for
                    // both.
                    fragment.binding.contentView.setLyric(string)
                    fragment.binding.contentView.setPronunciationData(string, stringArrayListExtra, integerArrayListExtra)
                    fragment.saveDraft()
                }
            }
        }
    }

    private fun handleSingerUploadSuccess(createAiMusicByLyricFragment: CreateAiMusicByLyricFragment, activityResult: ActivityResult) {
        val data = activityResult.data
        val rootTaskId = data?.getStringExtra("key_result_root_task_id") ?: ""
        val sourceSingerId = activityResult.data?.getStringExtra("key_result_source_singer_id")

        // A missing or empty root task id counts as failure; otherwise the verify dialog opens
        // with a SingerLoadingLauncher of kind 0 carrying the task id and the possibly null source
        // singer id.
        if (rootTaskId.length == 0) {
            CTMToast.showOtherStyledToast("音频上传失败，请重试")
        } else {
            val childFragmentManager = createAiMusicByLyricFragment.childFragmentManager
            val listener = SingerLoadingLauncher(createAiMusicByLyricFragment, rootTaskId, sourceSingerId, 0)
            SunoSingerVerifyDialogFragment.show(childFragmentManager, rootTaskId, listener)
        }
    }

    private fun handleSingerUploadFailure(activityResult: ActivityResult) {
        // The activity's own error text is shown when provided, otherwise a fixed retry message;
        // the verify and video failures below follow the same rule.
        val error = activityResult.data?.getStringExtra("key_result_error")
        CTMToast.showOtherStyledToast(error ?: "音频上传失败，请重试")
    }

    private fun handleSingerVerifySuccess(createAiMusicByLyricFragment: CreateAiMusicByLyricFragment, activityResult: ActivityResult) {
        val data = activityResult.data
        // With the skip flag set only the success event is posted; otherwise the result must carry
        // a ServerSunoSingerModel, and a missing or differently typed value shows a toast instead
        // of opening the modify screen.
        if (data != null && data.getBooleanExtra("key_result_skip_modify", false)) {
            LiveEventBus.get(AiMusicSingerModifySuccessEvent::class.java).post(AiMusicSingerModifySuccessEvent())
        } else {
            val serializable = activityResult.data?.getSerializableExtra("key_result_singer")
            val singer = serializable as? ServerSunoSingerModel
            if (singer != null) {
                AiMusicSingerModifyActivity.start(createAiMusicByLyricFragment.requireContext(), singer)
            } else {
                CTMToast.showOtherStyledToast("验证失败，请重试")
            }
        }
    }

    private fun handleSingerVerifyFailure(activityResult: ActivityResult) {
        val error = activityResult.data?.getStringExtra("key_result_error")
        CTMToast.showOtherStyledToast(error ?: "验证失败，请重试")
    }

    private fun handleVideoAudioSuccess(createAiMusicByLyricFragment: CreateAiMusicByLyricFragment, activityResult: ActivityResult) {
        val localPath = activityResult.data?.getStringExtra("key_audio_local_path")
        // A null or empty path shows a toast; otherwise the event carries the path with the page
        // title, or "视频旋律灵感" when the title is blank, for example only spaces.
        if (localPath != null && localPath.length != 0) {
            val observable = LiveEventBus.get(ReferAudioFinishEvent::class.java)
            val title = createAiMusicByLyricFragment.binding.contentView.getTitle()
            observable.post(ReferAudioFinishEvent(if (title.isBlank()) "视频旋律灵感" else title, localPath))
        } else {
            CTMToast.showOtherStyledToast("视频音频提取失败，请重试")
        }
    }

    private fun handleVideoAudioFailure(activityResult: ActivityResult) {
        val error = activityResult.data?.getStringExtra("key_result_error")
        CTMToast.showOtherStyledToast(error ?: "视频音频提取失败，请重试")
    }

    private fun handleDescribeResult(fragment: CreateAiMusicByLyricFragment, activityResult: ActivityResult) {
        // Only the describe text is required; template id and title default to empty strings and
        // the selected tab to 1.
        val describe = activityResult.data?.getStringExtra("key_describe")
        if (describe != null) {
            val describeView = fragment.binding.describeView
            val templateId = activityResult.data?.getStringExtra("key_template_id") ?: ""
            val templateTitle = activityResult.data?.getStringExtra("key_template_title") ?: ""
            describeView.bindDescribe(describe, templateId, templateTitle, activityResult.data?.getIntExtra("key_selected_tab", 1))
        }
    }

    private fun clearAll(fragment: CreateAiMusicByLyricFragment) {
        // Title and lyric are emptied directly on their edit texts, then the describe selection,
        // reference audio and weight sliders are reset.
        CreateAiMusicByLyricFragment.trackClick("清空")
        val contentBinding = fragment.binding.contentView.binding
        contentBinding.etTitle.setText("")
        contentBinding.etLyric.setText("")
        fragment.binding.describeView.bindDescribe("", "", "", null)
        fragment.clearReferAudio(false)
        fragment.binding.optionView.refreshWeightSliders()
        // The stored lyric draft is wiped only when the page sits inside CreateAiMusicNewFragment;
        // under any other parent it survives.
        if (fragment.parentFragment is CreateAiMusicNewFragment) {
            CommonStore.aiMusicLyricDraft = ""
        }
    }
}
