package com.galnelio.createmusic.work.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityNewRecordingBinding
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.market.activity.CaseDispatchListener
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
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.db.WorkDraftDatabase
import com.galnelio.createmusic.work.db.WorkDraftEntity
import com.galnelio.createmusic.work.event.AudioIsRunningEvent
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
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Recording screen for one WorkProject passed in the intent. Owns the AudioHelper, routes bus
 * events to numbered observers and deletes downloaded audio on destroy unless the project was
 * saved.
 */
class RecordingActivity :
    BaseActivity<ActivityNewRecordingBinding, RecordingViewModel>() {

    companion object {

        fun launch(context: Context, workProject: WorkProject) {
            // Pauses other playback so it does not sound over the recording session.
            MusicPlaybackController.pause()
            val intent = Intent(context, RecordingActivity::class.java).apply {
                putExtra("key_work_project", workProject)
            }
            context.startActivity(intent)
        }

        fun startWithVipCheck(context: Context, workProject: WorkProject) {
            // VIP accompaniment needs either VIP status or a purchase. Logged-out users go to
            // login, and the shared launch is skipped with the early return.
            if (workProject.song.accompany?.isVip == true && !UserSessionManager.getInstance().isVip2()) {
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
            launch(context, workProject)
        }
    }

    val receiverHelper = RecordingReceiverHelper(this)

    override fun getViewModelClass(): Class<*> {
        return RecordingViewModel::class.java
    }

    private var workProject: WorkProject? = null

    override val immersive: Boolean = true

    override fun initListener() {
        // initListener needs workProject from initData. If the extra is missing it does nothing.
        val project = workProject ?: return

        // 默认封面
        val viewModel = getViewModel() as RecordingViewModel
        viewModel.getDefaultCover(project)

        viewModel.downloadAccompany(project)
    }

    override fun initView() {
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
        LiveEventBus.get(HeadsetStatusEvent::class.java).observe(this, RecordingEventObserver(this, 8))
        LiveEventBus.get(ChangeSoundEffectEvent::class.java).observe(this, RecordingEventObserver(this, 9))
        LiveEventBus.get(ChangeAligningEvent::class.java).observe(this, RecordingEventObserver(this, 10))
    }

    override fun initData() {
        onBackPressedDispatcher.addCallback(this) {
            exit()
        }
        ReportUserUtil.reportUserEvent("recordingWork")
        // A missing or wrong-type extra throws here, so every caller must go through launch.
        val workProject = intent.getSerializableExtra("key_work_project") as WorkProject
        this.workProject = workProject
        lifecycle.addObserver(getBinding().viewBgAnim)

        getBinding().statusBarSpace.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        audioHelper = AudioHelper(workProject)
        lifecycle.addObserver(audioHelper)

        // These observers are registered here, not in initView, because they need workProject from
        // this method.
        LiveEventBus.get(RecordingPeakEvent::class.java).observe(this, RecordingEventObserver(this, 6))
        LiveEventBus.get(AudioProgressEvent::class.java).observe(this, ProgressObserver(this, workProject, 1))

        getBinding().titleView.workProject = this.workProject
        getBinding().titleView.imgBack.setOnClickListener { exit() }

        getBinding().guideSingView.workProject = workProject

        // A lyric with no id has not been written yet, so the lyric editor opens straight away and
        // stays reachable through textEditLyric.
        if (workProject.lyric.id.isNullOrEmpty()) {
            getBinding().textEditLyric.visibility = View.VISIBLE
            getBinding().textEditLyric.setOnClickListener {
                gotoLyricCreate()
            }
            gotoLyricCreate()
        } else {
            getBinding().textEditLyric.visibility = View.GONE
        }
        getBinding().lyricController.workProject = workProject
        getBinding().lyricController.seekToLiveData.observe(this, RecordingDownloadCallback(this, 2))

        getBinding().voiceView.bindWorkProject(workProject, audioHelper, true)
        getBinding().voiceView.selectRecordingVoiceLiveData.observe(this, RecordingDownloadCallback(this, 0))
        getBinding().voiceView.deleteRecordingVoiceLiveData.observe(this, RecordingVoiceDeleteObserver(this, workProject))
        getBinding().voiceView.addRecordingVoiceLiveData.observe(this, RecordingDownloadCallback(this, 4))

        getBinding().bottomView.workProject = workProject

        getBinding().bottomView.binding.buttonF.setOnClickListener(ProjectClickListener(this, workProject))

        getBinding().bottomView.binding.buttonE.setOnClickListener(ProjectClickListener(workProject, this))

        LiveEventBus.get(AudioIsRunningEvent::class.java).observe(this, ProgressObserver(this, workProject, 0))
        getBinding().voiceView.isPlayEnabled = true
        // From Android 12 (S) on, Bluetooth headsets also need BLUETOOTH_CONNECT. Older versions
        // ask only for the microphone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionX.init(this).permissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT,
            )
                .explainReasonBeforeRequest()
                .onExplainRequestReason(RecordingResultCallback(this@RecordingActivity, 1))
                .onForwardToSettings(CaseDispatchListener(18))
                .request(RecordingResultCallback(this@RecordingActivity, 2))
        } else {
            PermissionX.init(this).permissions(
                Manifest.permission.RECORD_AUDIO,
            )
                .explainReasonBeforeRequest()
                .onExplainRequestReason(RecordingResultCallback(this@RecordingActivity, 3))
                .onForwardToSettings(CaseDispatchListener(19))
                .request(RecordingResultCallback(this@RecordingActivity, 4))
        }

        lifecycle.addObserver(receiverHelper)
    }

    override fun afterCreate() {
        (getViewModel() as RecordingViewModel).stateLiveData.observe(this, RecordingDownloadCallback(this, 3))
        (getViewModel() as RecordingViewModel).isRecordingLiveData.observe(this, RecordingDownloadCallback(this, 5))
    }

    /**
     * Assigned in initData. Any earlier use throws UninitializedPropertyAccessException.
     */
    lateinit var audioHelper: AudioHelper

    // 进入录唱时，音效数据初始化
    fun onAudioHelperReady() {
        val workProject = workProject ?: return
        audioHelper.initNative(PeakEventHandler(this, workProject))

        getBinding().indicatorContainerView.setWorkProject(workProject)
        getBinding().voiceView.isUseEnable = true
        getBinding().indicatorContainerView.binding.buttonD.setEnabled(true)
    }

    fun setPlaying(isPlay: Boolean) {
        getBinding().bottomView.run {
            this.isRecording = isPlay
            if (isPlay) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_record_bottom_view_c_icon_recordying)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.buttonC.setCompoundDrawables(null, drawable, null, null)
                toggleAnimateView.enabledWithAlpha = false
                this.setButtonCEnabled(false)
            } else {
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_record_bottom_view_c_icon_play)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.buttonC.setCompoundDrawables(null, drawable, null, null)
                toggleAnimateView.enabledWithAlpha = true
                this.setButtonCEnabled(true)
            }
        }
        getBinding().voiceView.isPlayEnabled = isPlay
        if (isPlay) {
            // The mode must be set before syncProgress so the sync uses the new mode.
            audioHelper.mode = AudioHelper.Mode.PLAYING
            audioHelper.syncProgress()
        } else {
            audioHelper.pausePlayback()
        }
    }

    fun setRecording(isRecording: Boolean) {
        getBinding().bottomView.run {
            // Only on a real change, because toggleAnimation flips the animation state. Calling it
            // twice with the same value would leave the animation out of step with isPaused.
            if (this.isPaused != isRecording) {
                this.isPaused = isRecording
                val lottieView = toggleAnimateView
                if (isRecording) {
                    lottieView.toggleAnimation()
                    setButtonEEnabled(false)
                    setButtonDEnabled(false)
                    setButtonCEnabled(false)
                } else {
                    lottieView.toggleAnimation()
                    setButtonEEnabled(true)
                    setButtonDEnabled(true)
                    setButtonCEnabled(true)
                }
            }
        }
        getBinding().voiceView.isUseEnable = !isRecording
        if (isRecording) {
            audioHelper.mode = AudioHelper.Mode.RECORDING
            audioHelper.syncProgress()
            // Ear monitoring is only switched on when the stored headset flag is set. It is never
            // switched off here, so stopping a recording leaves it as it was.
            val isEar = CTMPreference.getBoolean2("key_headset_status", false)
            if (isEar) {
                RsAudio.setEarMonitoring(true)
            }
            getBinding().bottomView.setButtonFEnabled(false)
        } else {
            audioHelper.pausePlayback()
            getBinding().bottomView.setButtonFEnabled(true)
        }
    }

    fun exit() {
        val isRecording = (getViewModel() as RecordingViewModel).isRecordingLiveData.value ?: false
        val workProject = workProject
        // The action sheet appears while recording or when singType is 0. Otherwise the screen
        // closes at once with nothing to confirm.
        if (isRecording || workProject?.singType == 0) {
            // Posted before showing the sheet so audio stops while the user chooses.
            LiveEventBus.get(AudioIsRunningEvent::class.java).post(AudioIsRunningEvent(false, 2))
            val items = arrayListOf<CTMActionSheet.ItemModel>(
                CTMActionSheet.ItemModel("重新创作", 1),
                CTMActionSheet.ItemModel("存草稿", 0),
                CTMActionSheet.ItemModel("退出", 0),
            )
            CTMActionSheet.Builder(this).apply {
                this.setItems(items)
                this.listener = RecordingResultCallback(this@RecordingActivity, 0)
                this.showSheet()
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
     * STARTED, as the Activity Result API requires.
     */
    private val resultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RecordingResultCallback(this, 5))

    override fun inflate(inflater: LayoutInflater): ViewBinding {
        return ActivityNewRecordingBinding.inflate(inflater)
    }

    fun saveProgress() {
        workProject?.progress = audioHelper.currentProgressMs()
    }

    /**
     * Audio is told to stop whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        LiveEventBus.get(AudioIsRunningEvent::class.java).post(AudioIsRunningEvent(false, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing was set up without a project, so there are no downloads or files to clean.
        val workProject = workProject ?: return
        (getViewModel() as RecordingViewModel).accompanyDownload?.isCancelled = true
        (getViewModel() as RecordingViewModel).songDownload?.isCancelled = true
        // Without a saved draft the downloaded accompaniment and song, plus their partial ".tmp"
        // files, are removed. Set isSaved before finishing, or a draft will point at deleted
        // files.
        if (!isSaved) {
            CTMFileUtils.deleteFileByPath(workProject.accompanyFilePath + ".tmp")
            CTMFileUtils.deleteFileByPath(workProject.songFilePath + ".tmp")
            CTMFileUtils.deleteFileByPath(workProject.accompanyFilePath)
            CTMFileUtils.deleteFileByPath(workProject.songFilePath)
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while this activity is in the foreground.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        RsAudio.setWatermark(false)
    }

    var isSaved = false

    // 保存草稿后返回首页
    suspend fun exitWithDraft(workProject: WorkProject) {
        // The timestamp and progress are written before serializing, so the stored JSON includes
        // them.
        workProject.saveTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        saveProgress()
        // The database insert runs off the main thread. The toast and navigation run after it
        // finishes.
        withContext(Dispatchers.IO) {
            WorkDraftDatabase.getInstance(this@RecordingActivity).workDraftDao()
                .insert(WorkDraftEntity(workProject.id, GsonUtil.getGson().toJson(workProject)))
        }
        CTMToast.showStyledToast("保存草稿成功")
        OpenMainActivityUtil.openMainFinishDraft(this)
    }

    // 保存草稿后进入歌词滚动录唱页
    suspend fun gotoRecordingLyricScrollWithDraft(workProject: WorkProject) {
        // Unlike exitWithDraft, this does not call saveProgress, so the stored progress is
        // whatever the project already held.
        withContext(Dispatchers.IO) {
            workProject.saveTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            WorkDraftDatabase.getInstance(this@RecordingActivity).workDraftDao()
                .insert(WorkDraftEntity(workProject.id, GsonUtil.getGson().toJson(workProject)))
        }
        RecordingLyricScrollActivity.start(this, null, workProject, true)
    }
}
