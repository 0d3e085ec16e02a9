/*
 * Hosts the hot-song remix screen: the user picks a source audio, the view model uploads it and
 * tracks its lyric recognition, and the lyric view shows and edits the lyric that a full-screen
 * editor can also change. Clicks, observers and activity results go to handler objects built with
 * this fragment and an integer selector. initView wires the views and restores a saved draft, and
 * initData registers the observers and then loads singers. onResume starts singer polling, onPause
 * pauses both players, and onDestroyView saves the draft before it stops polling and releases the
 * players. Drafts are saved to and read from CommonStore only when the parent fragment is
 * CreateAiMusicNewFragment.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.HotSongRemixLyricFullScreenActivity
import com.galnelio.createmusic.createcenter.activity.SunoSingerLoadingActivity
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.event.AiMusicSingerModifySuccessEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioFinishEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioListSelectEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicAsrAudioPollingHelper
import com.galnelio.createmusic.createcenter.helper.AiMusicSingerPollingHelper
import com.galnelio.createmusic.createcenter.helper.HotSongRemixAudioHelper
import com.galnelio.createmusic.createcenter.model.AiMusicLyricDraft
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricVoiceView
import com.galnelio.createmusic.createcenter.viewmodel.HotSongRemixViewModel
import com.galnelio.createmusic.databinding.FragmentHotSongRemixBinding
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ext.setOnClick
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.launch
import org.apache.commons.codec.language.bm.HotSongRemixClearConfirmListener

class HotSongRemixFragment : BaseFragment<FragmentHotSongRemixBinding>() {

    /**
     * Helpers that take the fragment as an argument so handler objects can call them.
     */
    companion object {

        /** Asks for confirmation before clearing the remixed song. */
        fun showClearConfirmDialog(fragment: HotSongRemixFragment, clearReferAudio: Boolean) {
            // onEmptyClicked passes clearReferAudio = false and onDeleteClicked passes true; the
            // flag goes straight to the confirm listener, so clearing runs only after the user
            // confirms.
            val context = fragment.requireContext()
            val dialog = CTMAlert(context)
            dialog.message = "确定要清除改编歌曲吗？"
            dialog.confirmText = "确定"
            dialog.cancelText = "取消"
            dialog.confirmListener = HotSongRemixClearConfirmListener(fragment, clearReferAudio)
            dialog.show()
        }

        /** Open the full-screen editor for the current, fully-ASR-complete reference audio. */
        fun openLyricEditor(
            fragment: HotSongRemixFragment,
            selectedLine: Int = 0,
            focusTitle: Boolean = false
        ) {
            // Returns without doing anything unless a reference audio exists, its status is 0 and
            // its lyric is not blank, so the editor never opens for an audio whose lyric is still
            // missing.
            val audio = fragment.viewModel.referAudio ?: return
            if (audio.status != 0 || audio.lyric.isNullOrBlank()) return
            val context = fragment.requireContext()
            // The title, lyric and pronunciation picks come from the lyric view's current edits,
            // not from the audio, so unsaved changes carry into the editor.
            val currentTitle = fragment.binding!!.viewLyric.getTitle()
            val currentLyric = fragment.binding!!.viewLyric.getLyric()
            val currentPinyins = fragment.binding!!.viewLyric.getSelectedPinyins()
            val currentIndexes = fragment.binding!!.viewLyric.getSelectedSourceIndexes()
            val launcher = fragment.lyricEditorLauncher
            // editor_lyric and editor_source_lyric carry the same current lyric, while
            // editor_original_title and editor_original_lyric carry the audio's own text, with a
            // null lyric sent as an empty string.
            val intent = Intent(context, HotSongRemixLyricFullScreenActivity::class.java)
            intent.putExtra(
                "editor_audio_json",
                com.galnelio.createmusic.utils.GsonUtil.getGson().toJson(audio)
            )
            intent.putExtra("editor_title", currentTitle)
            intent.putExtra("editor_lyric", currentLyric)
            intent.putExtra("editor_selected_line", selectedLine)
            intent.putExtra("editor_focus_title", focusTitle)
            intent.putExtra("editor_source_lyric", currentLyric)
            intent.putExtra("editor_original_title", audio.title)
            intent.putExtra("editor_original_lyric", audio.lyric ?: "")
            // The lists are wrapped in new ArrayLists because the Intent array-list extras accept
            // only ArrayList.
            intent.putStringArrayListExtra("editor_pinyins", ArrayList(currentPinyins))
            intent.putIntegerArrayListExtra("editor_indexes", ArrayList(currentIndexes))
            // The editor's result comes back through lyricEditorLauncher's handler.
            launcher.launch(intent)
        }
    }

    val viewModel: HotSongRemixViewModel by viewModels()
    /**
     * Cleared to null both when a new song starts uploading and in resetUpload.
     */
    var uploadedSongPath: String? = null
    /**
     * Set from a restored draft, and saveDraft prefers it over the singer view's own selection.
     */
    var selectedSinger: SunoSingerModel? = null
    /**
     * Defaults to "v1", the same model initView gives the singer view.
     */
    var modelVersion: String = "v1"
    /** Id of the audio whose lyric polling already finished (HotSongRemixCallbackHandler 9). */
    var lastAudioId: String? = null

    /**
     * Opens the upload source sheet at once if the protocol was already accepted; otherwise it
     * shows the agreement dialog, whose callback decides what happens next. It also runs when an
     * upload is cancelled.
     */
    fun showAgreementThen() {
        if (com.galnelio.createmusic.common.mmkv.CommonStore.hasAgreeAdaptSongProtocol) {
            showUploadActionSheet()
            return
        }
        HotSongRemixAgreementDialogFragment()
            .apply {
                callback = HotSongRemixCallbackHandler(this@HotSongRemixFragment, 10)
            }
            .show(parentFragmentManager, "HotSongRemixAgreementDialogFragment")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHotSongRemixBinding {
        return FragmentHotSongRemixBinding.inflate(inflater, container, false)
    }

    override fun initView(arguments: Bundle?) {
        binding.viewLyric.setOnTitleClick(HotSongRemixActionHandler2(this, 7))
        binding.viewLyric.setOnLyricClick(HotSongRemixCallbackHandler(this, 11))
        binding.viewLyric.setOnRestoreLyricClick(HotSongRemixActionHandler2(this, 0))
        binding.viewLyric.setOnRemixLyricClick(HotSongRemixActionHandler2(this, 1))
        binding.viewLyric.setOnPronunciationClick(HotSongRemixActionHandler2(this, 2))
        (binding.viewUploadedSong.binding.optionView.parent as? View)?.visibility = View.GONE
        binding.advancedSettings.setMelodyWeightTitle("上传音频权重")
        binding.viewUploadedSong.setListener(object : CreateAiMusicByLyricVoiceView.OnCreateAiMusicByLyricVoiceListener {
            override fun onEmptyClicked() {
                showClearConfirmDialog(this@HotSongRemixFragment, false)
            }

            override fun onDeleteClicked() {
                showClearConfirmDialog(this@HotSongRemixFragment, true)
            }

            override fun onPlaybackStarted() {
                binding.viewSinger.getPlayer().pause()
            }

            override fun onUploadCancelled() {
                showAgreementThen()
            }
        })
        binding.viewDescribe.setOnClick { HotSongRemixActionHandler2(this, 3).invoke() }

        binding.viewSinger.currentModel = "v1"
        binding.viewSinger.onActionClick = ::trackSingerAction
        binding.viewSinger.onSingerClick = androidx.activity.IgnoreOrCenterCropFunction<String, Unit>(29)
        binding.viewSinger.setOnExoPlayerPlayListener(HotSongRemixActionHandler2(this, 4))
        binding.viewSinger.onClickChooseVideoSingerListener = HotSongRemixActionHandler2(this, 5)
        binding.viewSinger.onLongClickListener = HotSongRemixCallbackHandler(this, 0)
        binding.uploadSong.setOnClickListener(HotSongRemixClickListener(this, 0))
        binding.buttonLayout.setOnClickListener(HotSongRemixClickListener(this, 1))
        // The rest of the method restores a draft, which applies only under
        // CreateAiMusicNewFragment, and returns early when no draft is stored.
        if (parentFragment !is CreateAiMusicNewFragment) {
            return
        }
        val serializedDraft = CommonStore.hotSongRemixDraft.takeIf { it.isNotEmpty() }
        if (serializedDraft == null) {
            return
        }
        // A draft that fails to parse is treated like no draft at all.
        val parsedDraft = try {
            GsonUtil.getGson().fromJson(serializedDraft, AiMusicLyricDraft::class.java)
        } catch (e: Exception) {
            null
        }
        if (parsedDraft == null) {
            return
        }
        binding.viewLyric.setContent(parsedDraft.title, parsedDraft.lyric)
        binding.viewLyric.setRemixResult(
            parsedDraft.lyric,
            parsedDraft.pronunciationPinyins.orEmpty(),
            parsedDraft.pronunciationSelectedIndexes.orEmpty()
        )
        binding.viewDescribe.bindDescribe(
            parsedDraft.describe,
            parsedDraft.describeTemplateId.orEmpty(),
            parsedDraft.describeTemplateTitle.orEmpty(),
            parsedDraft.describeSelectedTab
        )
        // This can set the field to null if the draft has no singer.
        selectedSinger = parsedDraft.selectedSinger
        val restoredAudio = parsedDraft.referAudio
        if (restoredAudio != null) {
            // viewModels() keeps the view model for the fragment's whole life, so an audio it
            // still holds after the view is rebuilt wins over the draft's copy.
            val hadExistingAudio = viewModel.referAudio != null
            val mergedAudio = viewModel.referAudio ?: restoredAudio
            viewModel.referAudio = mergedAudio
            // Only a newly restored audio with status 0 is checked. If the draft's title or lyric
            // differ from the audio's, the draft edits are sent to the view model. For example,
            // with the audio lyric null and the draft lyric "" and equal titles, nothing is sent
            // because null is compared as "".
            if (!hadExistingAudio && mergedAudio.status == 0) {
                val draftLyricIsLatest = parsedDraft.title == mergedAudio.title &&
                    parsedDraft.lyric == (mergedAudio.lyric ?: "")
                if (!draftLyricIsLatest) {
                    viewModel.updateRewrittenLyric(mergedAudio.id, parsedDraft.title, parsedDraft.lyric)
                }
            }
            // Statuses -1 and -2, or status 0 with a blank lyric, mean the lyric is not ready yet.
            // Any running poll is stopped and the helper's task list is replaced with just this
            // audio.
            if (mergedAudio.status == -1 || mergedAudio.status == -2) {
                AiMusicAsrAudioPollingHelper.stopPolling()
                AiMusicAsrAudioPollingHelper.saveTaskList(listOf(mergedAudio))
            } else if (mergedAudio.status == 0 && mergedAudio.lyric.isNullOrBlank()) {
                AiMusicAsrAudioPollingHelper.stopPolling()
                AiMusicAsrAudioPollingHelper.saveTaskList(listOf(mergedAudio))
            }
            // LiveData keeps this value, so the referAudioData observer added in initData still
            // gets it even though it is registered later.
            viewModel.referAudioData.value = mergedAudio
        }
    }

    override fun initData() {
        // Registered on the child fragment manager, so this result comes from fragments this one
        // hosts. The setFragmentResultListener calls below use the parent manager and hear sibling
        // fragments.
        childFragmentManager.setFragmentResultListener(
            "lyric_rewrite_submit",
            viewLifecycleOwner,
            HotSongRemixActionHandler(this, 1)
        )
        viewModel.loadingState.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 4)::invoke)
        viewModel.rewrittenLyricState.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 5)::invoke)
        setFragmentResultListener("remix_click_create", HotSongRemixCallback(this, 1))
        setFragmentResultListener("remix_click_delete", HotSongRemixCallback(this, 2))
        viewModel.toastEvent.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 6)::invoke)
        viewModel.messageEvent.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 7)::invoke)
        // Each event-bus and LiveData observer is bound to viewLifecycleOwner, so it stops when
        // the view is destroyed and is added again with the next view.
        LiveEventBus.get(ReferAudioFinishEvent::class.java)
            .observe(viewLifecycleOwner, Observer(HotSongRemixObserver(this, 0)::onChanged))
        LiveEventBus.get(ReferAudioListSelectEvent::class.java)
            .observe(viewLifecycleOwner, Observer(HotSongRemixObserver(this, 3)::onChanged))
        viewModel.uploadError.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 8)::invoke)
        viewModel.referAudioData.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 1)::invoke)
        viewModel.taskState.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 2)::invoke)
        viewModel.dataState.observe(viewLifecycleOwner, HotSongRemixCallbackHandler(this, 3)::invoke)
        LiveEventBus.get(AiMusicSingerModifySuccessEvent::class.java)
            .observe(viewLifecycleOwner, Observer(HotSongRemixObserver(this, 1)::onChanged))
        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java)
            .observe(viewLifecycleOwner, Observer(HotSongRemixObserver(this, 2)::onChanged))
        setFragmentResultListener("remix_model_change", HotSongRemixCallback(this, 0))
        // Runs after every observer is in place, so the singer list result is not missed.
        viewModel.loadSingerList()
    }

    /**
     * Wired to the singer view's action clicks, and logs every action under the same event name
     * and category.
     */
    private fun trackSingerAction(action: String) {
        AnalyticsTracker.trackEvent("热歌改编", action, category = "AI写歌创作页")
    }

    fun uploadSong(path: String, title: String) {
        // The duration check suspends inside lifecycleScope. An out-of-range file only shows a
        // toast and leaves the current upload and lyric untouched. Only a valid file stops
        // polling, resets state and shows the uploaded-song view in status 1 before the upload
        // starts.
        lifecycleScope.launch {
            val durationMs = HotSongRemixAudioHelper.readDurationMs(path)
            if (!HotSongRemixAudioHelper.isDurationInRange(durationMs)) {
                CTMToast.showOtherStyledToast("音频时长需为30秒到8分钟")
                return@launch
            }
            AiMusicAsrAudioPollingHelper.stopPolling()
            uploadedSongPath = null
            viewModel.reset()
            binding.viewLyric.reset()
            binding.viewUploadedSong.visibility = View.VISIBLE
            binding.uploadSong.visibility = View.GONE
            binding.viewUploadedSong.setTitle(title)
            binding.viewUploadedSong.setStatus(1)
            viewModel.uploadLocalMp3(requireContext(), title, path)
        }
    }

    override fun onDestroyView() {
        // Persist the edits before releasing views, while the view state is still readable.
        saveDraft()
        // Polling stops and the progress job is cancelled before the players are released. Unlike
        // onPause, both players are released here, not just paused.
        AiMusicAsrAudioPollingHelper.stopPolling()
        binding.viewUploadedSong.progressJob?.cancel()
        binding.viewUploadedSong.player.release()
        binding.viewSinger.getPlayer().release()
        super.onDestroyView()
    }

    override fun onPause() {
        // Only pauses the players, so playback can continue after onResume.
        binding.viewSinger.getPlayer().pause()
        binding.viewUploadedSong.player.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Polling runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed, and it starts again on each resume.
        AiMusicSingerPollingHelper.startPolling(
            viewLifecycleOwner.lifecycleScope,
            HotSongRemixActionHandler2(this, 6)
        )
    }

    val videoPicker = MediaPicker(
        this,
        "remix_song_video",
        object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                val path = result.firstOrNull()?.localPath
                    ?.takeIf { it.isNotBlank() }
                    ?: return
                val videoUri = if (path.startsWith("content://") || path.startsWith("file://")) {
                    Uri.parse(path)
                } else {
                    Uri.fromFile(File(path))
                }
                val intent = SunoSingerLoadingActivity.createVideoClipIntent(
                    requireContext(),
                    videoUri.toString()
                )
                // singerLoadingLauncher is declared further down, but it is used only inside this
                // callback, after construction.
                singerLoadingLauncher.launch(intent)
            }
        }
    )

    /** Receives the result of the loading screen started from the video picker. */
    val singerLoadingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HotSongRemixActionHandler(this, 0)
    )

    /** Receives the result of the full-screen lyric editor. */
    val lyricEditorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HotSongRemixActionHandler(this, 2)
    )

    /** Persists the current hot-song-remix editable state into the existing draft model. */
    fun saveDraft() {
        // All values are read before the parent check, so binding must still be available even
        // when nothing is saved.
        val title = binding.viewLyric.getTitle()
        val lyric = binding.viewLyric.getLyric()
        val describe = binding.viewDescribe.data
        val templateId = binding.viewDescribe.templateId
        val templateTitle = binding.viewDescribe.templateTitle
        val selectedTab = binding.viewDescribe.selectedTab
        // An explicitly set selectedSinger takes priority over the singer view's current pick.
        val singer = selectedSinger ?: binding.viewSinger.selectSunoSinger
        val referAudio = viewModel.referAudio
        val selectedPinyins = binding.viewLyric.getSelectedPinyins()
        val selectedSourceIndexes = binding.viewLyric.getSelectedSourceIndexes()

        if (parentFragment !is CreateAiMusicNewFragment) {
            return
        }
        // Replaces the whole stored draft. initView reads the same fields back from this JSON.
        CommonStore.hotSongRemixDraft = GsonUtil.getGson().toJson(
            AiMusicLyricDraft(
                title = title,
                lyric = lyric,
                describe = describe,
                selectedSinger = singer,
                referAudio = referAudio,
                pronunciationPinyins = selectedPinyins,
                pronunciationSelectedIndexes = selectedSourceIndexes,
                describeTemplateId = templateId,
                describeTemplateTitle = templateTitle,
                describeSelectedTab = selectedTab
            )
        )
    }

    /** Show action sheet for selecting upload source. */
    fun showUploadActionSheet() {
        // Four entries are offered, and the handler receives the chosen item.
        CTMActionSheet.Builder(requireActivity()).apply {
            setItems(
                listOf(
                    CTMActionSheet.ItemModel("清唱热歌", 0),
                    CTMActionSheet.ItemModel("选择本地音频文件", 0),
                    CTMActionSheet.ItemModel("从相册视频中提取音频", 0),
                    CTMActionSheet.ItemModel("选择历史音频", 0)
                )
            )
            listener = HotSongRemixActionHandler(this@HotSongRemixFragment, 6)
            showSheet()
        }
    }

    /**
     * The pronunciation screen's result is passed to its handler.
     */
    val pronunciationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HotSongRemixActionHandler(this, 3)
    )

    /**
     * The lyric description screen's result is passed to its handler.
     */
    val lyricDescribeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HotSongRemixActionHandler(this, 5)
    )

    /**
     * Unlike videoPicker, an empty path here shows a toast instead of returning silently. The same
     * URI conversion is applied before the video extraction screen opens.
     */
    val audioPicker = MediaPicker(
        this,
        object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                val media = result.firstOrNull() ?: return
                val path = media.localPath
                    .takeIf { it.isNotEmpty() }
                if (path.isNullOrEmpty()) {
                    CTMToast.showOtherStyledToast("视频文件不存在，请重试")
                    return
                }
                val videoUri = if (path.startsWith("content://") || path.startsWith("file://")) {
                    Uri.parse(path)
                } else {
                    Uri.fromFile(File(path))
                }
                val intent = SunoSingerLoadingActivity.createVideoExtractIntent(
                    requireContext(),
                    videoUri.toString()
                )
                videoLoadingLauncher.launch(intent)
            }
        }
    )

    /** Receives the result of the loading screen started from the audio picker. */
    val videoLoadingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HotSongRemixActionHandler(this, 7)
    )

    /**
     * Results from activities started through this general launcher go to its own handler.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HotSongRemixActionHandler(this, 8)
    )

    /**
     * Clears the same state that uploadSong clears, but returns the screen to its empty state: the
     * uploaded-song view goes back to status 0 and is hidden, and the upload button shows again.
     */
    fun resetUpload() {
        AiMusicAsrAudioPollingHelper.stopPolling()
        uploadedSongPath = null
        viewModel.reset()
        binding.viewUploadedSong.player.pause()
        binding.viewUploadedSong.progressJob?.cancel()
        binding.viewUploadedSong.setStatus(0)
        binding.viewUploadedSong.visibility = View.GONE
        binding.uploadSong.visibility = View.VISIBLE
        binding.viewLyric.reset()
    }
}
