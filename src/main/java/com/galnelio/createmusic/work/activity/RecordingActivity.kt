/*
 * Runs the recording of one WorkProject taken from the launch intent. initView wires the views and
 * event-bus observers to an AudioHelper, and initViewModel starts the cover and accompaniment
 * downloads. The controls stay disabled until the native init callback in onAudioHelperReady sets
 * audioReady. Recording (isRecordingLiveData) and listening (isPlaying) never run together:
 * buttons, AudioIsRunningEvent, AudioPlayPauseEvent and the end-of-track check in onProgress flip
 * them, and each change either switches the AudioHelper mode or pauses it. The engine position is
 * copied into workProject.progress on stop and before drafts. Drafts go to WorkDraftDatabase as
 * Gson JSON keyed by project id, and isSaved decides whether onDestroy deletes the downloaded
 * files.
 */
package com.galnelio.createmusic.work.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityNewRecordingBinding
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.db.WorkDraftDatabase
import com.galnelio.createmusic.work.db.WorkDraftEntity
import com.galnelio.createmusic.work.event.AudioIsRunningEvent
import com.galnelio.createmusic.work.event.AudioPlayPauseEvent
import com.galnelio.createmusic.work.event.AudioProgressEvent
import com.galnelio.createmusic.work.event.AudioSeekToEvent
import com.galnelio.createmusic.work.event.ChangeAccompanyMuteEvent
import com.galnelio.createmusic.work.event.ChangeAccompanyVolumeEvent
import com.galnelio.createmusic.work.event.ChangeAligningEvent
import com.galnelio.createmusic.work.event.ChangePitchEvent
import com.galnelio.createmusic.work.event.ChangeRecordingVoiceEvent
import com.galnelio.createmusic.work.event.ChangeSoundEffectEvent
import com.galnelio.createmusic.work.event.ChangeVoiceImageEvent
import com.galnelio.createmusic.work.event.ChangeVoiceMuteEvent
import com.galnelio.createmusic.work.event.ChangeVoiceVolumeEvent
import com.galnelio.createmusic.work.event.HeadsetStatusEvent
import com.galnelio.createmusic.work.event.RecordingPeakEvent
import com.galnelio.createmusic.work.event.TestSelectGuideSingEvent
import com.galnelio.createmusic.work.event.UiSeekToEvent
import com.galnelio.createmusic.work.helper.AudioHelper
import com.galnelio.createmusic.work.helper.RecordingReceiverHelper
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.viewmodel.RecordingViewModel
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Recording screen for one WorkProject passed in the intent: downloads the accompaniment (and
 * original song / earlier voices), starts the native mixing engine through AudioHelper, and lets
 * the user record voice tracks over it, listen back, re-record and continue to the lyric timing
 * and publish screens. Downloaded audio is deleted on destroy unless it was kept.
 */
class RecordingActivity :
    BaseActivity<ActivityNewRecordingBinding, RecordingViewModel>() {

    companion object {
        const val REQUEST_CODE = 1001

        @JvmStatic
        fun launch(context: Context, workProject: WorkProject) {
            // Pauses the app-wide player before the screen opens, so it does not keep sounding
            // over the accompaniment.
            MusicPlaybackController.pause()
            val intent = Intent(context, RecordingActivity::class.java).apply {
                // initView reads the project back under this same key and finishes immediately if
                // it is missing.
                putExtra("key_work_project", workProject)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, workProject: WorkProject) = launch(context, workProject)

        @JvmStatic
        fun startWithVipCheck(context: Context, workProject: WorkProject) {
            // VIP accompaniment needs either VIP status or a purchase. Logged-out users go to
            // login.
            if (workProject.song.accompany?.isVip == true && !UserSessionManager.getInstance().isVip2) {
                if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    if (workProject.song.accompany?.hasPurchased() == true) {
                        launch(context, workProject)
                    } else {
                        VipActivity.showOpenVipDialog(context, "当前作品使用了VIP伴奏，开通VIP后即可演唱", "伴奏", false)
                    }
                } else {
                    LoginNewActivity.start(context)
                }
                return
            }
            // Reached when the accompaniment is not VIP or the user already has VIP status; no
            // login or purchase check applies then.
            launch(context, workProject)
        }
    }

    /**
     * Built at field initialisation, but it only starts receiving lifecycle callbacks once
     * initView adds it as an observer, after the permission request.
     */
    val receiverHelper = RecordingReceiverHelper(this)

    var workProject: WorkProject? = null

    /**
     * Assigned in initView. Any earlier use throws UninitializedPropertyAccessException.
     */
    lateinit var audioHelper: AudioHelper

    /** True once the engine is initialised and the controls are usable. */
    private var audioReady = false

    /** Keeps the downloaded accompaniment and song when the screen closes. */
    var isSaved = false

    /** Listening back (without recording). */
    var isPlaying = false
        set(value) {
            field = value
            // Runs on every assignment, even when the value is unchanged, so setting false again
            // pauses the engine again.
            applyPlaying(value)
        }

    override fun getViewModelClass(): Class<RecordingViewModel> = RecordingViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityNewRecordingBinding =
        ActivityNewRecordingBinding.inflate(inflater)

    override fun initView() {
        val project = IntentCompat.getSerializableExtra(intent, "key_work_project", WorkProject::class.java)
        if (project == null) {
            finish()
            return
        }
        workProject = project
        ReportUserUtil.reportUserEvent("recordingWork")
        // Back presses go through exit(), so a recording in progress gets the stop-and-ask sheet
        // instead of closing the screen.
        onBackPressedDispatcher.addCallback(this) { exit() }

        // Assigned before any observer or view that uses it is registered; applyPlaying and
        // saveProgress check isInitialized because they can be reached through paths that never
        // got this far.
        audioHelper = AudioHelper(project)
        lifecycle.addObserver(audioHelper)

        // These observers are bound to this activity's lifecycle. Each gets the activity plus an
        // integer that selects its handling inside RecordingEventObserver.
        LiveEventBus.get(AudioSeekToEvent::class.java).observe(this, RecordingEventObserver(this, 7))
        LiveEventBus.get(UiSeekToEvent::class.java).observe(this, RecordingEventObserver(this, 11))
        LiveEventBus.get(ChangeAccompanyVolumeEvent::class.java).observe(this, RecordingEventObserver(this, 12))
        LiveEventBus.get(ChangeVoiceVolumeEvent::class.java).observe(this, RecordingEventObserver(this, 13))
        LiveEventBus.get(ChangeAccompanyMuteEvent::class.java).observe(this, RecordingEventObserver(this, 0))
        LiveEventBus.get(ChangeVoiceImageEvent::class.java).observe(this, RecordingEventObserver(this, 1))
        LiveEventBus.get(ChangeVoiceMuteEvent::class.java).observe(this, RecordingEventObserver(this, 2))
        LiveEventBus.get(ChangePitchEvent::class.java).observe(this, RecordingEventObserver(this, 3))
        LiveEventBus.get(ChangeRecordingVoiceEvent::class.java).observe(this, RecordingEventObserver(this, 4))
        LiveEventBus.get(TestSelectGuideSingEvent::class.java).observe(this, RecordingEventObserver(this, 5))
        LiveEventBus.get(RecordingPeakEvent::class.java).observe(this, RecordingEventObserver(this, 6))
        LiveEventBus.get(HeadsetStatusEvent::class.java).observe(this, RecordingEventObserver(this, 8))
        LiveEventBus.get(ChangeSoundEffectEvent::class.java).observe(this, RecordingEventObserver(this, 9))
        LiveEventBus.get(ChangeAligningEvent::class.java).observe(this, RecordingEventObserver(this, 10))
        LiveEventBus.get(AudioProgressEvent::class.java).observe(this) { onProgress(it.progress) }
        LiveEventBus.get(AudioIsRunningEvent::class.java).observe(this) { event ->
            if (!event.isRunning) {
                // Leaving the foreground (mode 2) or a stop request ends both recording and
                // listening.
                if (viewModel.isRecordingLiveData.value == true) setRecording(false)
                if (isPlaying) isPlaying = false
            } else if (event.mode == AudioIsRunningEvent.MODE_RECORDING) {
                setRecording(true)
            } else {
                isPlaying = true
            }
        }
        LiveEventBus.get(AudioPlayPauseEvent::class.java).observe(this) { isPlaying = it.isPlay }

        binding.statusBarSpace.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.imgBack.setOnClickListener { exit() }
        binding.textTitle.text = project.lyric.title
        binding.guideSingView.setWorkProject(project)

        if (project.lyric.id.isNullOrEmpty()) {
            binding.textEditLyric.visibility = View.VISIBLE
            binding.textEditLyric.setOnClickListener { gotoLyricCreate() }
            // A project with no lyric id opens the lyric editor straight away; its result comes
            // back through resultLauncher.
            gotoLyricCreate()
        } else {
            binding.textEditLyric.visibility = View.GONE
        }
        binding.lyricController.setWorkProject(project)
        binding.lyricController.seekToLiveData.observe(this, RecordingDownloadCallback(this, 2))
        binding.indicatorContainer.setWorkProject(project)

        binding.voiceView.bindWorkProject(project, audioHelper, true)
        binding.voiceView.selectRecordingVoiceLiveData.observe(this, RecordingDownloadCallback(this, 0))
        binding.voiceView.deleteRecordingVoiceLiveData.observe(this, VoiceDeleteHandler(this, project))
        binding.voiceView.addRecordingVoiceLiveData.observe(this, RecordingDownloadCallback(this, 4))
        // Voice track controls stay disabled until the native engine is ready (see
        // onAudioHelperReady).
        binding.voiceView.setUseEnable(false)

        binding.bottomView.workProject = project
        binding.bottomView.binding.lottieRecord.setOnClickListener { toggleRecording() }
        binding.bottomView.binding.tvSave.setOnClickListener { finishRecording() }
        binding.bottomView.binding.tvRestart.setOnClickListener { confirmRestart() }
        binding.buttonPlay.setOnClickListener {
            // Listen-back toggles only after the engine is ready and while not recording, so the
            // two modes cannot overlap.
            if (audioReady && viewModel.isRecordingLiveData.value != true) isPlaying = !isPlaying
        }
        binding.bottomView.setServiceEnabled(true)

        requestRecordPermission()
        lifecycle.addObserver(receiverHelper)
    }

    override fun initViewModel() {
        // Depends on initView having set workProject. If initView finished early for a missing
        // project, no download is started.
        val project = workProject ?: return
        viewModel.stateLiveData.observe(this, RecordingDownloadCallback(this, 3))
        viewModel.voicesLiveData.observe(this, RecordingDownloadCallback(this, 5))
        // 默认封面
        viewModel.getDefaultCover(project)
        viewModel.downloadAccompany(project)
    }

    private fun requestRecordPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S) on, so it is
            // requested there alongside the microphone.
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.RECORD_AUDIO)
        }
        PermissionX.init(this).permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "录唱需要使用麦克风权限", "允许", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置中开启麦克风权限", "去设置", "取消")
            }
            .request { _, grantedList, _ ->
                if (!grantedList.contains(Manifest.permission.RECORD_AUDIO)) {
                    CTMToast.showOtherStyledToast("没有麦克风权限，无法录唱")
                    finish()
                }
            }
    }

    // 进入录唱时，音效数据初始化
    fun onAudioHelperReady() {
        val project = workProject ?: return
        audioHelper.initNative {
            // audioReady must be set before the seek below, because seekTo returns early while it
            // is false.
            audioReady = true
            binding.indicatorContainer.setWorkProject(project)
            binding.voiceView.setUseEnable(true)
            binding.bottomView.setRecordEnabled(true)
            binding.bottomView.setRestartEnabled(true)
            binding.bottomView.setSaveButtonEnabled(true)
            // Resumes where the project was left.
            if (project.progress > 0) seekTo(project.progress)
        }
    }

    fun seekTo(ms: Long) {
        // Seeks before the engine is ready are dropped rather than queued.
        if (!audioReady) return
        audioHelper.seekTo(ms)
        binding.lyricController.setCurTime(ms)
        binding.indicatorContainer.setCurTime(ms)
    }

    private fun onProgress(progress: Long) {
        binding.lyricController.setCurTime(progress)
        binding.indicatorContainer.setCurTime(progress)
        val duration = audioHelper.durationMs
        // At the end of the accompaniment everything stops.
        if (duration > 0 && progress >= duration - 100) {
            if (viewModel.isRecordingLiveData.value == true) setRecording(false)
            if (isPlaying) isPlaying = false
        }
    }

    private fun toggleRecording() {
        if (!audioReady) return
        // A null LiveData value counts as not recording, so the first tap starts recording.
        setRecording(viewModel.isRecordingLiveData.value != true)
    }

    private fun applyPlaying(play: Boolean) {
        if (!::audioHelper.isInitialized) return
        binding.buttonPlay.setImageResource(if (play) R.drawable.ic_recording_play_pause else R.drawable.ic_recording_play)
        binding.voiceView.setPlayEnabled(play)
        if (play) {
            audioHelper.mode = AudioHelper.Mode.PLAYING
            audioHelper.syncProgress()
        } else {
            audioHelper.pausePlayback()
        }
    }

    fun setRecording(isRecording: Boolean) {
        // Makes repeated calls with the same state a no-op, whether they come from the button, the
        // event bus or the end-of-track check. While the value is still null, a call with false
        // does not match and goes on to pause and save.
        if (viewModel.isRecordingLiveData.value == isRecording) return
        if (isRecording && isPlaying) {
            // Listening is stopped first so its playback mode does not compete with recording.
            isPlaying = false
        }
        viewModel.isRecordingLiveData.value = isRecording
        binding.bottomView.isRecording = isRecording
        binding.bottomView.isPaused = !isRecording
        val lottie = binding.bottomView.binding.lottieRecord
        if (isRecording) lottie.playAnimation() else lottie.pauseAnimation()
        // Restart, save, voice editing and listen-back are locked while recording and unlocked
        // when it stops.
        binding.bottomView.setRestartEnabled(!isRecording)
        binding.bottomView.setSaveButtonEnabled(!isRecording)
        binding.voiceView.setUseEnable(!isRecording)
        binding.buttonPlay.isEnabled = !isRecording
        if (isRecording) {
            audioHelper.mode = AudioHelper.Mode.RECORDING
            audioHelper.syncProgress()
            // Ear monitoring is only switched on when the stored headset flag is set.
            if (CTMPreference.getBoolean2("key_headset_status", false)) {
                RsAudio.setEarMonitoring(true)
            }
        } else {
            // Pausing first means saveProgress stores the position where recording stopped.
            audioHelper.pausePlayback()
            saveProgress()
        }
    }

    /** Stops, keeps the project as a draft and continues to the lyric timing screen. */
    private fun finishRecording() {
        val project = workProject ?: return
        if (!audioReady) return
        if (viewModel.isRecordingLiveData.value == true) setRecording(false)
        if (isPlaying) isPlaying = false
        saveProgress()
        // Set before the coroutine starts, so onDestroy keeps the downloaded audio even if the
        // activity is destroyed during navigation.
        isSaved = true
        lifecycleScope.launch { gotoRecordingLyricScrollWithDraft(project) }
    }

    private fun confirmRestart() {
        if (!audioReady) return
        CTMAlert(this).apply {
            title = "重新录制"
            message = "将清除当前音轨的录音，确定重新录制吗？"
            confirmText = "重录"
            cancelText = "取消"
            confirmListener = CTMAlert.OnClickConfirmListener { restartRecording() }
        }.show()
    }

    /** Clears the current voice track and goes back to the start. */
    private fun restartRecording() {
        val project = workProject ?: return
        if (viewModel.isRecordingLiveData.value == true) setRecording(false)
        if (isPlaying) isPlaying = false
        val voicePath = audioHelper.recorder.filePath
        // Deletes the recorded voice file, then calls padFileToDuration on the same path, so the
        // track keeps a file after the restart.
        CTMFileUtils.deleteFileByPath(voicePath)
        audioHelper.padFileToDuration(voicePath)
        val indicator = binding.indicatorContainer.binding.viewIndicator
        // getOrNull skips the clear when the current voice index has no waveform data, instead of
        // throwing.
        indicator.voiceDataList.getOrNull(project.getCurrentRecordingVoiceIndex())?.clear()
        indicator.invalidate()
        // Resetting progress here keeps a later saveProgress or draft from restoring the old
        // position; seekTo(0) acts only once the engine is ready.
        project.progress = 0
        seekTo(0)
    }

    fun showExitDialog() = exit()

    fun exit() {
        val isRecording = viewModel.isRecordingLiveData.value ?: false
        val project = workProject
        // The sheet appears only when there is a project and it is recording or its singType is 0;
        // every other case closes directly.
        if (project != null && (isRecording || project.singType == 0)) {
            // Posted before the sheet so the AudioIsRunningEvent observer stops recording and
            // listening while the user chooses.
            LiveEventBus.get(AudioIsRunningEvent::class.java).post(AudioIsRunningEvent(false, 2))
            val items = arrayListOf(
                CTMActionSheet.ItemModel("重新创作", 1),
                CTMActionSheet.ItemModel("存草稿", 0),
                CTMActionSheet.ItemModel("退出", 0),
            )
            CTMActionSheet.Builder(this).apply {
                setItems(items)
                listener = CTMActionSheet.IActionSheetListener { which, _ ->
                    when (which) {
                        0 -> restartRecording()
                        1 -> {
                            // Set before saving so onDestroy does not delete files the draft still
                            // refers to.
                            isSaved = true
                            lifecycleScope.launch { exitWithDraft(project) }
                        }
                        else -> finish()
                    }
                }
                showSheet()
            }
        } else {
            finish()
        }
    }

    // 编辑歌词
    fun gotoLyricCreate() {
        val project = LyricProject()
        project.title = workProject?.lyric?.title
        workProject?.lyric?.sentences?.let {
            // Sentences travel to the editor as JSON plus a count; resultLauncher parses the JSON
            // back into a list of strings.
            project.sentencesJson = GsonUtil.getGson().toJson(it)
            project.sentenceCount = it.size
        }
        workProject?.song?.accompany?.let {
            project.accompany = it
        }
        LyricAiCreateActivity.start(this, project, 1, resultLauncher)
    }

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. The edited lyric replaces the project's.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A missing result extra, a cancelled editor or a missing project leaves the current
            // lyric untouched.
            val lyricProject = result.data?.let {
                IntentCompat.getSerializableExtra(it, "key_lyric_project", LyricProject::class.java)
            } ?: return@registerForActivityResult
            val project = workProject ?: return@registerForActivityResult
            project.lyric.title = lyricProject.title
            lyricProject.sentencesJson?.let { json ->
                runCatching {
                    // Malformed JSON makes runCatching return null, so the title is still updated
                    // but the old sentences are kept.
                    GsonUtil.getGson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                }.getOrNull()?.let { project.lyric.sentences = it }
            }
            binding.textTitle.text = project.lyric.title
            binding.lyricController.setWorkProject(project)
        }

    fun saveProgress() {
        if (::audioHelper.isInitialized) {
            // This value is what onAudioHelperReady resumes from and what the draft JSON carries.
            workProject?.progress = audioHelper.currentProgressMs()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any time the screen leaves the foreground, the initView observer receives this and stops
        // recording and listening.
        LiveEventBus.get(AudioIsRunningEvent::class.java).post(AudioIsRunningEvent(false, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        val project = workProject ?: return
        // Downloads are cancelled before the deletes below. Nothing is cleaned up when workProject
        // is null.
        viewModel.cancelDownloads()
        // Without a kept draft the downloaded accompaniment and song, plus their partial ".tmp"
        // files, are removed.
        if (!isSaved) {
            CTMFileUtils.deleteFileByPath(project.accompanyFilePath + ".tmp")
            CTMFileUtils.deleteFileByPath(project.songFilePath + ".tmp")
            CTMFileUtils.deleteFileByPath(project.accompanyFilePath)
            CTMFileUtils.deleteFileByPath(project.songFilePath)
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the display awake while the recording screen is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        RsAudio.setWatermark(false)
    }

    // 保存草稿后返回首页
    suspend fun exitWithDraft(workProject: WorkProject) {
        // The timestamp and saveProgress are applied before serialising, so the stored JSON holds
        // both.
        workProject.saveTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        saveProgress()
        withContext(Dispatchers.IO) {
            WorkDraftDatabase.getInstance(this@RecordingActivity).workDraftDao()
                .insert(WorkDraftEntity(workProject.id, GsonUtil.getGson().toJson(workProject)))
        }
        CTMToast.showStyledToast("保存草稿成功")
        OpenMainActivityUtil.openMainFinishDraft(this)
    }

    // 保存草稿后进入歌词滚动录唱页
    suspend fun gotoRecordingLyricScrollWithDraft(workProject: WorkProject) {
        withContext(Dispatchers.IO) {
            // No saveProgress call here; finishRecording stores the position just before launching
            // this.
            workProject.saveTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            WorkDraftDatabase.getInstance(this@RecordingActivity).workDraftDao()
                .insert(WorkDraftEntity(workProject.id, GsonUtil.getGson().toJson(workProject)))
        }
        RecordingLyricScrollActivity.start(this, null, workProject, true)
    }
}
