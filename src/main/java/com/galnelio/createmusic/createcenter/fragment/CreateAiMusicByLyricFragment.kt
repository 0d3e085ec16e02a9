/*
 * Hosts the lyric-based song creation form. It collects title and lyric, style description,
 * singer, melody inspiration audio and advanced weights from its child views, and sends them in
 * one createSunoWorkTask call from submitCreate. initData binds view-model LiveData, fragment
 * results and LiveEventBus events to numbered callback objects, with the LiveData and bus
 * observers tied to viewLifecycleOwner. initView wires the child views and restores a draft passed
 * as JSON in the arguments. Launchers and media pickers are created as properties; the pickers
 * turn a chosen file into a URI and open SunoSingerLoadingActivity. The form is saved as a draft
 * when the view is destroyed, and singer polling restarts on resume and when the fragment is shown
 * again.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.SunoSingerLoadingActivity
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.event.AiMusicSingerModifySuccessEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioFinishEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioListSelectEvent
import com.galnelio.createmusic.createcenter.event.UserOptimizationLyricEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicReferAudioPollingHelper
import com.galnelio.createmusic.createcenter.helper.AiMusicSingerPollingHelper
import com.galnelio.createmusic.createcenter.model.AiMusicLyricDraft
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricVoiceView
import com.galnelio.createmusic.createcenter.viewmodel.CreateAiMusicByLyricViewModel
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicByLyricBinding
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ext.bindViewListener
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class CreateAiMusicByLyricFragment : BaseFragment<FragmentCreateAiMusicByLyricBinding>() {

    companion object {
        /**
         * Sends a click event under a fixed event name and page category, so callers pass only the
         * element label; initView routes the child views' action clicks here.
         */
        fun trackClick(element: String) {
            AnalyticsTracker.trackEvent("作词写歌", element, category = "AI写歌创作页")
        }

        /**
         * Reports a failed pre-generation check, with the message sent as the "reason" parameter
         * under the same event name and page category as trackClick.
         */
        fun trackValidationFailure(message: String) {
            AnalyticsTracker.trackClick(
                "作词写歌",
                "生成歌曲校验失败",
                mapOf("reason" to message),
                "AI写歌创作页"
            )
        }
    }

    /**
     * Filled from a restored draft in initView; submitCreate, saveDraft and trackGenerate read the
     * singer from binding.viewSinger instead.
     */
    var selectedSinger: SunoSingerModel? = null
    /**
     * Passed unchanged as content to createSunoWorkTask; it stays null unless something assigns
     * it.
     */
    var extraList: MutableList<Any>? = null

    val referAudioPicker = MediaPicker(
        this,
        "refer_audio_media_picker",
        object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                // Only the first picked item is used. An empty result or an empty localPath ends
                // the callback without feedback, unlike voiceMediaPicker, which shows a toast for
                // an empty path.
                val path = result.firstOrNull()?.localPath?.takeIf { it.isNotEmpty() }
                if (path != null) {
                    // Plain paths become file URIs, content:// and file:// URIs are used as they are
                    val uri = if (!path.startsWith("content://") && !path.startsWith("file://")) {
                        Uri.fromFile(File(path))
                    } else {
                        Uri.parse(path)
                    }
                    // singerLoadingLauncher is declared below this picker, but it is only read
                    // when a pick arrives, after construction, so it is initialized by then.
                    singerLoadingLauncher.launch(
                        SunoSingerLoadingActivity.newReferAudioIntent(
                            requireContext(),
                            uri.toString()
                        )
                    )
                }
            }
        }
    )

    /**
     * Launchers are registered in property initializers because registerForActivityResult must be
     * called before the fragment is started. Each launcher gets its own LyricFragmentResultHandler
     * number.
     */
    val singerLoadingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LyricFragmentResultHandler(this, 7)
    )

    val voiceMediaPicker = MediaPicker(
        this,
        object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                // An empty result returns silently, while a first item with an empty path shows a
                // toast instead.
                val picked = result.firstOrNull() ?: return
                val capturedFile = picked.localPath.takeIf { it.isNotEmpty() }
                if (capturedFile != null) {
                    // Plain paths become file URIs, content:// and file:// URIs are used as they are
                    val uri = if (!capturedFile.startsWith("content://") && !capturedFile.startsWith("file://")) {
                        Uri.fromFile(File(capturedFile))
                    } else {
                        Uri.parse(capturedFile)
                    }
                    // The result comes back through voiceLauncher, the same launcher that
                    // selectSinger uses.
                    voiceLauncher.launch(SunoSingerLoadingActivity.newVideoSingerIntent(requireContext(), uri.toString()))
                } else CTMToast.showOtherStyledToast("视频文件不存在，请重试")

            }
        }
    )

    val viewModel: CreateAiMusicByLyricViewModel by activityViewModels()
    /**
     * When set to "v2", the melody-inspiration action sheet is replaced by a toast in
     * onUploadCancelled. The value is sent as model by submitCreate and trackGenerate.
     */
    var modelVersion = "v1"
    /**
     * Starts empty, so topic id, receiver and message fall back to "" in submitCreate and
     * trackGenerate until the bundle is replaced.
     */
    var bundleArgs: Bundle = Bundle()
    /**
     * Sent as isCustom to createSunoWorkTask.
     */
    var isCustomMode = true

    val advancedSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LyricFragmentResultHandler(this, 8)
    )

    val lyricLanguageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LyricFragmentResultHandler(this, 0)
    )
    val pronunciationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LyricFragmentResultHandler(this, 1)
    )

    val voiceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LyricFragmentResultHandler(this, 2)
    )

    val videoVoiceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LyricFragmentResultHandler(this, 3)
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCreateAiMusicByLyricBinding {
        // Inflates without a parent; container is not used.
        return FragmentCreateAiMusicByLyricBinding.inflate(inflater)
    }

    override fun initData() {
        // The hint observer is added before loadLyricSectionHint(null) runs, so the loaded hint
        // reaches it.
        viewModel.sectionHint.observe(viewLifecycleOwner, LyricFragmentCallback(this, 0))
        viewModel.loadLyricSectionHint(null)
        viewModel.isLoading.observe(viewLifecycleOwner, LyricFragmentCallback(this, 6))
        viewModel.lyricResultData.observe(viewLifecycleOwner, LyricFragmentCallback(this, 7))
        setFragmentResultListener("by_lyric_update", CreateAiMusicByLyricResultHandler(this, 3))
        // The bus observers use viewLifecycleOwner, so they stop receiving events once the view is
        // destroyed.
        LiveEventBus.get(UserOptimizationLyricEvent::class.java).observe(
            viewLifecycleOwner,
            Observer(CreateAiMusicByLyricEventObserver(this, 0)::onChanged)
        )
        LiveEventBus.get(ReferAudioFinishEvent::class.java).observe(viewLifecycleOwner, Observer(CreateAiMusicByLyricEventObserver(this, 1)::onChanged))
        LiveEventBus.get(ReferAudioListSelectEvent::class.java).observe(
            viewLifecycleOwner,
            Observer(CreateAiMusicByLyricEventObserver(this, 2)::onChanged)
        )
        LiveEventBus.get(AiMusicSingerModifySuccessEvent::class.java).observe(
            viewLifecycleOwner,
            Observer(CreateAiMusicByLyricEventObserver(this, 3)::onChanged)
        )
        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java).observe(
            viewLifecycleOwner,
            Observer(CreateAiMusicByLyricEventObserver(this, 4)::onChanged)
        )
        viewModel.referAudioData.observe(viewLifecycleOwner, LyricFragmentCallback(this, 9))
        viewModel.uploadFailed.observe(viewLifecycleOwner, LyricFragmentCallback(this, 1))
        // getSingerList runs before its observer is added. LiveData hands the latest value to an
        // observer once it becomes active, so the list still arrives.
        viewModel.getSingerList()
        viewModel.singerListData.observe(viewLifecycleOwner, LyricFragmentCallback(this, 2))
        setFragmentResultListener("lyric_click_create", CreateAiMusicByLyricResultHandler(this, 0))
        setFragmentResultListener("lyric_click_delete", CreateAiMusicByLyricResultHandler(this, 1))
        viewModel.messageEvent.observe(viewLifecycleOwner, LyricFragmentCallback(this, 3))
        viewModel.uploadTokenData.observe(viewLifecycleOwner, LyricFragmentCallback(this, 4))
        setFragmentResultListener("lyric_model_change", CreateAiMusicByLyricResultHandler(this, 2))
        viewModel.singerStatusData.observe(viewLifecycleOwner, LyricFragmentCallback(this, 5))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // All three action hooks forward their label to trackClick.
        binding.viewLyric.onActionClick = { trackClick(it) }
        binding.viewSinger.onActionClick = { trackClick(it) }
        // Singer taps do nothing here; the long-click, player and video-singer hooks below handle
        // the singer view.
        binding.viewSinger.onSingerClick = { }
        binding.viewVoice.onActionClick = { trackClick(it) }
        binding.viewAdvancedSettings.onActionClick = LyricFragmentCallback(this, 8)
        binding.viewLyric.fragmentManager = childFragmentManager
        // The "lyric_language_apply" listener is set on childFragmentManager, the same manager
        // handed to viewLyric above, and it is removed with the view lifecycle.
        childFragmentManager.setFragmentResultListener(
            "lyric_language_apply",
            viewLifecycleOwner,
            LyricFragmentResultHandler(this, 6)
        )
        // The lyric view gets launchers that were registered here, so their results return to
        // handlers 0 and 1.
        binding.viewLyric.activityResultLauncher = lyricLanguageLauncher
        binding.viewLyric.pronunciationActivityResultLauncher = pronunciationLauncher
        binding.viewDescribe.bindViewListener(CreateAiMusicByLyricFragmentAction(this, 1))
        binding.viewSinger.onLongClickListener = LyricFragmentCallback(this, 11)
        binding.viewSinger.setOnExoPlayerPlayListener(CreateAiMusicByLyricFragmentAction(this, 2))
        binding.viewSinger.onClickChooseVideoSingerListener = CreateAiMusicByLyricFragmentAction(this, 3)
        binding.viewVoice.listener = object : CreateAiMusicByLyricVoiceView.OnCreateAiMusicByLyricVoiceListener {
            // Handles the add-melody-inspiration tap. It always tracks the click, then shows an
            // upgrade toast for "v2" or a four-item action sheet for any other model version.
            // LyricFragmentResultHandler 13 receives the chosen item.
            override fun onUploadCancelled() {
                trackClick("添加旋律灵感")
                if (modelVersion == "v2") {
                    CTMToast.showOtherStyledToast("该功能正在升级中，请耐心等待下")
                } else {
                    val actionSheet = mutableListOf<CTMActionSheet.ItemModel>()
                    actionSheet.add(CTMActionSheet.ItemModel("录制旋律灵感", 0))
                    actionSheet.add(CTMActionSheet.ItemModel("选择本地音频文件", 0))
                    actionSheet.add(CTMActionSheet.ItemModel("从相册视频中提取音色", 0))
                    actionSheet.add(CTMActionSheet.ItemModel("选择历史旋律灵感", 0))
                    CTMActionSheet.Builder(requireActivity()).apply {
                        setItems(actionSheet)
                        listener = LyricFragmentResultHandler(this@CreateAiMusicByLyricFragment, 13)
                        showSheet()
                    }
                }
            }

            override fun onPlaybackStarted() {
                // Starting the melody preview pauses the singer preview, so the two players do not
                // play at once.
                binding.viewSinger.getPlayer().pause()
            }

            override fun onDeleteClicked() {
                // Delete and empty taps show the same confirm dialog, but each uses its own pair
                // of handler numbers (9/10 here, 11/12 below), so confirming can act differently.
                trackClick("清除灵感旋律")
                CTMAlert(requireContext()).apply {
                    message = "确定要清除灵感旋律吗?"
                    confirmText = "确定"
                    cancelText = "取消"
                    confirmListener = LyricFragmentResultHandler(this@CreateAiMusicByLyricFragment, 9)
                    cancelListener = LyricFragmentResultHandler(this@CreateAiMusicByLyricFragment, 10)
                }.show()
            }

            override fun onEmptyClicked() {
                trackClick("清除灵感旋律")
                CTMAlert(requireContext()).apply {
                    message = "确定要清除灵感旋律吗?"
                    confirmText = "确定"
                    cancelText = "取消"
                    confirmListener = LyricFragmentResultHandler(this@CreateAiMusicByLyricFragment, 11)
                    cancelListener = LyricFragmentResultHandler(this@CreateAiMusicByLyricFragment, 12)
                }.show()
            }
        }

        // Restores a draft only when "arg_draft_json" is present. Invalid JSON is caught and
        // treated as no draft, and the form is left as inflated.
        arguments?.getString("arg_draft_json")?.let { json ->
            val draft = try {
                GsonUtil.getGson().fromJson(json, AiMusicLyricDraft::class.java)
            } catch (_: Exception) {
                null
            }
            if (draft != null) {
                binding.viewLyric.setTitle(draft.title)
                binding.viewLyric.setLyric(draft.lyric)
                // A draft without the flag counts as supporting pronunciation.
                val supportPronunciation = draft.supportPronunciation ?: true
                binding.viewLyric.supportPronunciation = supportPronunciation
                // When pronunciation is not supported, the stored pinyin state is cleared before
                // visibility is updated.
                if (!supportPronunciation) {
                    binding.viewLyric.pinyinSourceLyric = ""
                    binding.viewLyric.selectedPinyins = emptyList()
                    binding.viewLyric.selectedPronunciationSourceIndexes = emptyList()
                }
                binding.viewLyric.updatePronunciationVisibility()
                // Pinyins are applied only when present, and missing selected indexes default to
                // an empty list.
                if (draft.pronunciationPinyins != null) {
                    binding.viewLyric.setPronunciationData(
                        draft.lyric,
                        draft.pronunciationPinyins,
                        draft.pronunciationSelectedIndexes ?: emptyList()
                    )
                }
                binding.viewDescribe.bindDescribe(
                    draft.describe,
                    draft.describeTemplateId ?: "",
                    draft.describeTemplateTitle ?: "",
                    draft.describeSelectedTab
                )
                // Only the fragment field is set here; this method does not hand the singer to the
                // singer view.
                selectedSinger = draft.selectedSinger
                // The audio goes into both currentReferAudio and referAudioData, so the observer
                // with number 9 sees it. Only an audio whose status is -1 is queued again with the
                // reference polling helper.
                draft.referAudio?.let {
                    viewModel.currentReferAudio = it
                    viewModel.referAudioData.value = it
                    if (it.status == -1)
                        AiMusicReferAudioPollingHelper.addTask(it)
                }
            }
        }
    }

    /**
     * A server singer that must be verified again: its voice is reloaded by SunoSingerLoadingActivity
     * and the result goes to voiceLauncher (the verify dialog).
     */
    fun selectSinger(singer: ServerSunoSingerModel) {
        // For http(s) URLs only the URI path is used, so a query string is dropped; for example,
        // path "/voices/v42.mp3" gives "v42.mp3". Other strings are cut after the last "/", and a
        // string with no "/" is used whole.
        val voiceId = if (singer.url.startsWith("http://") || singer.url.startsWith("https://"))
            Uri.parse(singer.url).path.orEmpty().substringAfterLast("/")
        else
            singer.url.substringAfterLast("/")
        // A URL or path ending in "/" yields a blank id, which stops here with a toast.
        if (voiceId.isBlank()) {
            CTMToast.showOtherStyledToast("该音色暂时不可用")
            return
        }
        // startTime and endTime are truncated to Int by toInt(), dropping any fraction.
        voiceLauncher.launch(
            SunoSingerLoadingActivity.createIntent(requireContext(), voiceId, singer.startTime.toInt(), singer.endTime.toInt(), singer.id)
        )
    }

    /**
     * Gathers the form into one createSunoWorkTask call. The singer is read from the singer view:
     * type 2 sends only singerId, type 0 sends only gender, and any other type or no singer sends
     * neither. Each advanced weight is divided by 100F, so 75 becomes 0.75. lyricTemplateId takes
     * lyricDraft as it is, while trackGenerate treats a blank value as no template.
     */
    fun submitCreate() {
        val localSinger = binding.viewSinger.selectSunoSinger

        // Singer type 2 is a server singer, type 0 a local one
        viewModel.createSunoWorkTask(
            context = requireContext(),
            prompt = viewModel.lyricPrompt,
            tags = viewModel.lyricTags,
            title = viewModel.lyricTitle,
            model = this.modelVersion,
            singerId = if (localSinger != null && localSinger.type == 2) {
                localSinger.serverSingerModel?.id
            } else null,
            gender = if (localSinger != null && localSinger.type == 0) {
                localSinger.localSingerModel?.gender
            } else null,
            coverAudioId = viewModel.currentReferAudio?.id,
            topicId = bundleArgs.getString("bundle_topic_id") ?: "",
            receiver = bundleArgs.getString("bundle_receiver") ?: "",
            message = bundleArgs.getString("bundle_message") ?: "",
            content = this.extraList,
            isCustom = this.isCustomMode,
            audioWeight = binding.viewAdvancedSettings.melodyInspirationWeight / 100F,
            styleWeight = binding.viewAdvancedSettings.styleDescriptionWeight / 100F,
            weirdnessConstraint = binding.viewAdvancedSettings.creativeDivergenceWeight / 100F,
            lyricTemplateId = viewModel.lyricDraft
        )


    }

    /**
     * Clears the melody inspiration. With deleteServer, the server copy is deleted first, which
     * needs referAudioData to still hold the audio. Afterwards, both view-model fields are nulled
     * and reference polling is stopped.
     */
    fun clearReferAudio(deleteServer: Boolean) {
        if (deleteServer) {
            viewModel.referAudioData.value?.let {
                viewModel.deleteCoverAudio(it.id)
            }
        }
        viewModel.referAudioData.value = null
        viewModel.currentReferAudio = null
        AiMusicReferAudioPollingHelper.stopPolling()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both previews are released only here. When the fragment is hidden or paused, they are
        // paused instead.
        binding.viewSinger.getPlayer().release()
        binding.viewVoice.player.release()
    }

    override fun onDestroyView() {
        // saveDraft reads the child views through binding, so it runs before
        // super.onDestroyView().
        saveDraft()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses both previews; showing the fragment again restarts singer polling with the
        // same callback number 0 that onResume uses.
        if (hidden) {
            binding.viewSinger.getPlayer().pause()
            binding.viewVoice.player.pause()
        } else {
            AiMusicSingerPollingHelper.startPolling(lifecycleScope,CreateAiMusicByLyricFragmentAction(this, 0))
        }
    }

    override fun onPause() {
        super.onPause()
        binding.viewSinger.getPlayer().pause()
        binding.viewVoice.player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Polling restarts on each resume and is handed lifecycleScope together with callback
        // number 0.
        AiMusicSingerPollingHelper.startPolling(lifecycleScope, CreateAiMusicByLyricFragmentAction(this, 0))
    }

    /**
     * Builds the draft in the same AiMusicLyricDraft shape that initView parses from
     * "arg_draft_json". The singer comes from the singer view, and the reference audio from
     * currentReferAudio.
     */
    fun saveDraft() {
        val draft = AiMusicLyricDraft(
            title = binding.viewLyric.getTitle(),
            lyric = binding.viewLyric.lyric,
            describe = binding.viewDescribe.data,
            selectedSinger = binding.viewSinger.selectSunoSinger,
            referAudio = viewModel.currentReferAudio,
            pronunciationPinyins = binding.viewLyric.selectedPinyins,
            pronunciationSelectedIndexes = binding.viewLyric.selectedPronunciationSourceIndexes,
            describeTemplateId = binding.viewDescribe.templateId,
            describeTemplateTitle = binding.viewDescribe.templateTitle,
            describeSelectedTab = binding.viewDescribe.selectedTab,
            supportPronunciation = binding.viewLyric.supportPronunciation
        )
        // The draft is stored as JSON in CommonStore only when the parent is
        // CreateAiMusicNewFragment; under any other parent, or with no parent, the built draft is
        // dropped.
        when (parentFragment) {
            is CreateAiMusicNewFragment -> {
                val cacheJson = GsonUtil.getGson().toJson(draft)
                CommonStore.aiMusicLyricDraft = cacheJson
            }
        }
    }

    /**
     * Logs a generate event carrying the same values that submitCreate sends, plus the creation
     * path; weights are divided by 100F in the same way.
     */
    fun trackGenerate(path: String) {
        val localSinger = binding.viewSinger.selectSunoSinger
        // A blank lyricDraft counts as no template. Tags are reported only when there is no
        // template, so lyricDraft "" gives templateId null and the current lyricTags.
        val lyricTemplateId = viewModel.lyricDraft?.takeIf { it.isNotBlank() }
        val showTags = if (lyricTemplateId == null) viewModel.lyricTags else null
        AnalyticsTracker.trackEvent(
            "作词写歌",
            "生成歌曲",
            mapOf(
                "creationPath" to path,
                "lyricTxt" to viewModel.lyricPrompt,
                "showTags" to showTags,
                "templateId" to lyricTemplateId,
                "title" to viewModel.lyricTitle,
                "model" to this.modelVersion,
                "singerId" to if (localSinger != null && localSinger.type == 2) {
                    localSinger.serverSingerModel?.id
                } else null,
                "gender" to if (localSinger != null && localSinger.type == 0) {
                    localSinger.localSingerModel?.gender
                } else null,
                "coverAudioId" to viewModel.currentReferAudio?.id,
                "topicId" to (bundleArgs.getString("bundle_topic_id") ?: ""),
                "receiver" to (bundleArgs.getString("bundle_receiver") ?: ""),
                "message" to (bundleArgs.getString("bundle_message") ?: ""),
                "audioWeight" to (binding.viewAdvancedSettings.melodyInspirationWeight / 100F),
                "styleWeight" to (binding.viewAdvancedSettings.styleDescriptionWeight / 100F),
                "weirdnessConstraint" to (binding.viewAdvancedSettings.creativeDivergenceWeight / 100F)
            ),
            "AI写歌创作页"
        )
    }
}
