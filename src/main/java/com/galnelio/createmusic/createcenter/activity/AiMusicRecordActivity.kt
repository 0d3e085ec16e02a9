/*
 * Records a vocal take for one of three flows chosen by the integer extra key_from, lets the user
 * review it on a scrolling waveform, and hands an mp3 of it on. AudioRecordHelper writes each take
 * into a temporary PCM file. When recording stops, PcmTimelineEditor merges that take into the
 * main PCM file at the timeline position where it began, so a take can be placed wherever the user
 * has scrolled. currentPositionMs is the shared playhead: recording samples, playback progress and
 * waveform scrolling all move it through updateTimeDisplay, and the next take starts from it. The
 * edit buttons are disabled while a take is recorded or played and come back after a merge or when
 * playback stops. On completion the main file is encoded to mp3 and either posted as an event
 * before finishing or passed to a loading activity.
 */
package com.galnelio.createmusic.createcenter.activity

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioFinishEvent
import com.galnelio.createmusic.createcenter.event.VoiceCloneRecordFinishEvent
import com.galnelio.createmusic.createcenter.helper.record.AudioRecordHelper
import com.galnelio.createmusic.createcenter.helper.record.PcmPlayerHelper
import com.galnelio.createmusic.createcenter.helper.record.PcmTimelineEditor
import com.galnelio.createmusic.createcenter.view.OnWaveformScrollTimeChangeListener
import com.galnelio.createmusic.databinding.FragmentAiMusicRecordBinding
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.FileUtils
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.setAvailable
import com.galnelio.createmusic.utils.ext.setOnSafeClick
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiMusicRecordActivity: BaseActivity<FragmentAiMusicRecordBinding>() {
    companion object {
        /**
         * The extras written here under key_title, key_lyric, key_from and key_cover_type are the
         * ones the lazy properties below read back; from picks the flow (0, 1 or 2), and coverType
         * matters only for flow 1 and the refer-audio event.
         */
        fun start(context: Context, title: String, from: Int, coverType: Int, lyric: String) {
            context.startActivity(CommonUtils.createIntentWithExtra(context, AiMusicRecordActivity::class.java, "key_title", title).apply {
                putExtra("key_lyric", lyric)
                putExtra("key_from", from)
                putExtra("key_cover_type", coverType)
            })
        }
    }

    /**
     * Lazy, so the intent is read on first use rather than at construction; a missing string extra
     * becomes an empty string, and a missing key_from gives mode 0.
     */
    private val title by lazy { intent.getStringExtra("key_title").orEmpty() }
    private val lyric by lazy { intent.getStringExtra("key_lyric").orEmpty() }
    private val mode by lazy { intent.getIntExtra("key_from", 0) }
    /**
     * A value of 4 switches flow 1 to the long 8-minute cap; it is also sent as the type in
     * ReferAudioFinishEvent.
     */
    val coverType by lazy { intent.getIntExtra("key_cover_type", 0) }

    /**
     * The files are created when the activity object is built, with a millisecond timestamp in
     * each name. mainPcmFile holds the assembled timeline, tempPcmFile only the current take, and
     * mp3File the encoded result.
     */
    val mainPcmFile = FileUtils.getOrCreateFile(FileUtils.Dir.resolveFilesDir("audio"), "ai_record_main${System.currentTimeMillis()}.pcm")
    private val tempPcmFile = FileUtils.getOrCreateFile(FileUtils.Dir.resolveFilesDir("audio"), "ai_record_temp${System.currentTimeMillis()}.pcm")
    private val mp3File = FileUtils.getOrCreateFile(FileUtils.Dir.resolveFilesDir("audio"), "ai_record_main${System.currentTimeMillis()}.mp3")

    private val toggleView by lazy {
        RecordToggle(
            binding.btnRecord,
            binding.recordAnim,
            com.galnelio.createmusic.R.drawable.ic_ctm_stop_record_new1,
            com.galnelio.createmusic.R.drawable.ic_ctm_record_new1
        )
    }

    /**
     * Cap on the timeline length; onInitData replaces it for each flow, and it is shown as the
     * right half of the time label.
     */
    private var maxDurationMs = 30_000L
    /**
     * Timeline position where the current take started; the recorder's amplitude offsets are added
     * to it, and it becomes the merge position when the take stops.
     */
    private var committedMs = 0L
    /**
     * In this class it is written only by updateTimeDisplay, so every label update also moves the
     * playhead.
     */
    var currentPositionMs = 0L

    var recordHelper: AudioRecordHelper? = null
    var playerHelper: PcmPlayerHelper? = null

    var processing = false

    /**
     * Launchers are registered as properties, at construction, because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    private val singerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AiMusicRecordCallback(this, 3)
    )

    val referLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AiMusicRecordCallback(this, 4)
    )

    override fun createBinding(): FragmentAiMusicRecordBinding = FragmentAiMusicRecordBinding.inflate(layoutInflater)

    override fun isAiMusicActivity(): Boolean {
        return true
    }
    override fun onInitData(savedInstanceState: Bundle?) {
        // Each flow sets its own prompt and length cap; an unknown mode leaves the title and lyric
        // unset and keeps the 30-second default.
        when (mode) {
            // 音色克隆
            0 -> {
                binding.titleBar.setTitle(title)
                binding.lyricText.text = lyric
                binding.tipText.text = "请演唱10~30秒，包含高低音区可提高相似度"
                maxDurationMs = 30_000L
            }

            // 旋律灵感
            1 -> {
                binding.titleBar.setTitle(title.ifEmpty { "录制旋律灵感" })
                binding.lyricText.text = lyric.ifEmpty { "暂无歌词" }
                // For example, coverType 4 gives a cap of 480_000 ms (8 minutes); any other value
                // gives 240_000 ms (4 minutes).
                val isLong = coverType == 4
                binding.tipText.text = if (isLong) "音频时长需为30秒到8分钟" else "请至少演唱10秒"
                maxDurationMs = if (isLong) 480_000L else 240_000L
            }

            // 歌手音色
            2 -> {
                binding.titleBar.setTitle(title)
                binding.lyricText.text = lyric
                binding.tipText.text = "请演唱1~2分钟，包含高低音区可提高相似度"
                maxDurationMs = 120_000L
            }
        }

        // Sizes the spacer view to the status bar height so the content starts below it.
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        // 1️⃣ 请求权限
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason(AiMusicRecordCallback(this, 0))
            .onForwardToSettings { _, _ -> }
            .request(AiMusicRecordCallback(this, 1))

        // 2️⃣ 录音帮助类
        recordHelper = AudioRecordHelper(
            this,
            tempPcmFile,
            object : AudioRecordHelper.Listener {

                override fun onRecordingStateChanged(isRecording: Boolean) {
                    // toggleAnimation flips its own flag rather than reading isRecording, so the
                    // icon stays correct only while start and stop callbacks alternate.
                    toggleView.toggleAnimation()

                    if (isRecording) {
                        // The take begins at the current playhead, e.g. 5_000 ms after the user
                        // scrolled there; the edit buttons stay off until the take is merged.
                        committedMs = currentPositionMs
                        setAvailable(binding.btnRollback, false)
                        setAvailable(binding.btnPlay, false)
                        setAvailable(binding.btnDelete, false)
                        setAvailable(binding.btnComplete, false)
                    } else {

                        // The values are copied into locals at stop time so the merge works with
                        // them even if the playhead moves later. With commitMs 5_000 and endMs
                        // 12_000, a 7_000 ms take is merged at 5_000 ms.
                        val endMs = currentPositionMs
                        val mainFile = mainPcmFile
                        val tempFile = tempPcmFile

                        val commitMs = committedMs

                        PcmTimelineEditor.mergeAtPosition(
                            mainPcm = mainFile,
                            tempPcm = tempFile,
                            timelinePositionMs = commitMs,
                            newRecordingDurationMs = endMs - commitMs,
                            callback = object : PcmTimelineEditor.MergeCallback {
                                override fun onMergeFinished() {
                                    // The buttons come back only once the merge reports that it is
                                    // done.
                                    setAvailable(binding.btnRollback, true)
                                    setAvailable(binding.btnPlay, true)
                                    setAvailable(binding.btnDelete, true)
                                    setAvailable(binding.btnComplete, true)
                                }
                            }
                        )
                    }
                }

                override fun onAmplitudeUpdate(
                    position: Long,
                    amplitude: Float
                ) {
                   // View updates must run on the main thread; runOnUiThread posts the work there,
                   // or runs it at once when it is already called on that thread.
                   runOnUiThread(WaveformAmplitudeRunnable(this@AiMusicRecordActivity, position, amplitude))

                }

                override fun onError(e: Throwable) {

                }
            }
        )

        // 3️⃣ 播放帮助类
        playerHelper = PcmPlayerHelper(
            mainPcmFile,
            {},
            object : PcmPlayerHelper.OnPcmPlayerListener {

                override fun onPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        // setCompoundDrawables draws with the drawable's own bounds, so setBounds
                        // is needed or the icon has zero size. While playing, recording and
                        // editing are blocked; they return when playback stops.
                        val drawable = ContextCompat.getDrawable(this@AiMusicRecordActivity, com.galnelio.createmusic.R.drawable.bg_ctm_stop02)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        binding.btnPlay.setCompoundDrawables(null, drawable, null, null)
                        setAvailable(binding.btnRollback, false)
                        toggleView.setEnabledWithAlpha(false)
                        setAvailable(binding.btnDelete, false)
                        setAvailable(binding.btnComplete, false)
                    } else {
                        val drawable = ContextCompat.getDrawable(this@AiMusicRecordActivity, com.galnelio.createmusic.R.drawable.bg_ctm_play_new1)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        binding.btnPlay.setCompoundDrawables(null, drawable, null, null)
                        setAvailable(binding.btnRollback, true)
                        toggleView.setEnabledWithAlpha(true)
                        setAvailable(binding.btnDelete, true)
                        setAvailable(binding.btnComplete, true)
                    }
                }

                // Updating the label also moves currentPositionMs, so a take recorded after
                // pausing starts where playback stopped.
                override fun onProgressChanged(positionMs: Long) {
                    binding.waveformView.setCurrentTimeMs(positionMs)
                    updateTimeDisplay(positionMs)
                }
            }
        )

        // Nothing has been merged yet, so rollback, delete and play start disabled.
        setAvailable(binding.btnRollback, false)
        setAvailable(binding.btnDelete, false)
        setAvailable(binding.btnPlay, false)

        binding.btnRecord.setOnClickListener(AiMusicRecordClickListener(this, 0))
        binding.btnPlay.setOnClickListener(AiMusicRecordClickListener(this, 1))
        binding.btnRollback.setOnClickListener(AiMusicRecordClickListener(this, 2))
        binding.btnDelete.setOnSafeClick { onBtnDeleteClicked() }
        binding.btnComplete.setOnSafeClick { onBtnCompleteClicked() }

        updateTimeDisplay(0L)
        // Set after the when block so the waveform gets the cap for this flow.
        binding.waveformView.setMaxTime(maxDurationMs)

        binding.waveformView.setOnWaveformScrollTimeChangeListener(object :
            OnWaveformScrollTimeChangeListener {
            override fun onScrollTimeChanged(timeMs: Long) {
                // Scrolling stops any take or playback before the playhead moves to the scrolled
                // time, so the next take starts there.
                if (recordHelper?.state == AudioRecordHelper.State.RECORDING) {
                    recordHelper?.stopRecording()
                }
                if (playerHelper?.playState == PcmPlayerHelper.PlayState.PLAYING) {
                    playerHelper?.pause()
                }
                updateTimeDisplay(timeMs)
            }
        })

        binding.titleBar.imgBack.setOnClickListener(AiMusicRecordClickListener(this, 3))

    }

    override fun onInitView() {
        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java).observe(this, EventObserver(this,  3))
    }

    private fun onBtnDeleteClicked() {
        // Deleting the main file discards every merged take; the playhead and commit point both go
        // back to 0.
        playerHelper?.pause()
        mainPcmFile.delete()
        committedMs = 0L
        binding.waveformView.setCurrentTimeMs(0L)
        updateTimeDisplay(0L)
        setAvailable(binding.btnRollback, false)
        setAvailable(binding.btnDelete, false)
        setAvailable(binding.btnPlay, false)
    }

    private fun onBtnCompleteClicked() {
        when (mode) {
            // Each finisher runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            0 -> lifecycleScope.launch { finishVoiceCloneRecording() }
            1 -> lifecycleScope.launch { finishReferAudio() }
            2 -> lifecycleScope.launch { startSingerLoading() }
        }
    }

    /**
     * One amplitude sample of the current take: offsetMs counts from the start of the take, so
     * committedMs is added to get the position on the whole timeline. At the maximum length the
     * recording stops; otherwise the sample goes into the waveform. The time label is updated
     * either way.
     */
    fun applyAmplitudeSample(offsetMs: Long, amplitude: Float) {
        // With committedMs 25_000 and offsetMs 5_000 under a 30_000 cap, positionMs is 30_000, so
        // recording stops and that sample is not drawn, while the label shows the full cap.
        val positionMs = committedMs + offsetMs
        if (positionMs >= maxDurationMs) {
            recordHelper?.stopRecording()
        } else {
            binding.waveformView.addRecordAmplitude(positionMs, amplitude)
        }
        updateTimeDisplay(positionMs)
    }

    /** True while a take is being recorded (for AiMusicRecordClickListener). */
    fun isRecordingNow(): Boolean = recordHelper?.state == AudioRecordHelper.State.RECORDING

    /** The preview player's state; IDLE without a player (for AiMusicRecordClickListener). */
    fun playerStateNow(): PcmPlayerHelper.PlayState = playerHelper?.playState ?: PcmPlayerHelper.PlayState.IDLE

    fun updateTimeDisplay(positionMs: Long) {
        // This is the only place in the class that assigns currentPositionMs, which serves as the
        // next take's start and the current take's end.
        currentPositionMs = positionMs
        binding.timeText.text = "${DateUtils.formatDuration(positionMs, "mm:ss")} / ${DateUtils.formatDuration(maxDurationMs, "mm:ss")}"
    }

    private fun showExitDialog() {
        CTMAlert(this).apply {
            title = "退出录音"
            message = "确定要放弃当前的录音退出吗？"
            confirmText = "退出"
            cancelText = "取消"
            confirmListener = AiMusicRecordCallback(this@AiMusicRecordActivity, 5)
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recordHelper?.release()
        playerHelper?.release()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Back is always consumed here: it is ignored while the loading view is showing and
        // otherwise asks before leaving, so the default finish never runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(binding.loadingView.visibility == View.VISIBLE) return true
            showExitDialog()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // setFlags with the same value and mask turns FLAG_KEEP_SCREEN_ON on, which keeps the
        // display awake while this window is visible.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    private suspend fun finishVoiceCloneRecording() {
        binding.loadingView.show()
        // Encoding runs on the IO dispatcher; a missing or empty mp3 becomes an exception whose
        // message is shown as the toast.
        try {
            withContext(Dispatchers.IO) {
                convertPcmToStandardMp3()
                if (!mp3File.isFile || mp3File.length() <= 0L) {
                    throw IllegalStateException("录音导出失败，请重试")
                }
            }
            // The duration falls back to 0 when there is no player.
            LiveEventBus.get(VoiceCloneRecordFinishEvent::class.java).post(
                VoiceCloneRecordFinishEvent(
                    audioFilePath = mp3File.absolutePath,
                    durationMs = playerHelper?.getDuration() ?: 0L
                )
            )

            finish()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CTMToast.showOtherStyledToast(e.message ?: "录音导出失败，请重试")
        } finally {
            // finally runs after finish() and after a failure alike, so the loading view is hidden
            // and the complete button re-enabled either way.
            processing = false
            setAvailable(binding.btnComplete, true)
            binding.loadingView.hide()
        }
    }

    /**
     * Encodes the take to mp3 on the IO dispatcher and checks the file, as
     * finishVoiceCloneRecording does; a failure is shown as a toast and gives false.
     */
    private suspend fun encodeRecording(): Boolean {
        try {
            withContext(Dispatchers.IO) {
                convertPcmToStandardMp3()
                if (!mp3File.isFile || mp3File.length() <= 0L) {
                    throw IllegalStateException("录音导出失败，请重试")
                }
            }
            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CTMToast.showOtherStyledToast(e.message ?: "录音导出失败，请重试")
            return false
        }
    }

    private suspend fun startSingerLoading(){
        // processing is reset here only on failure; on success the result of the loading activity
        // comes back through singerLauncher.
        processing = true
        if (!encodeRecording()) {
            processing = false
            return
        }
        // The duration is passed in seconds, e.g. 90_500 ms becomes 90.5f; it falls back to 0
        // without a player.
        singerLauncher.launch(
            SunoSingerLoadingActivity.createLocalAudioIntent(
                this,
                mp3File.absolutePath,
                (playerHelper?.getDuration() ?: 0L) / 1000f
            )
        )
    }

    private suspend fun finishReferAudio() {
        // The loading view covers only the encoding; on failure encodeRecording has already shown
        // the toast, and the screen stays open.
        binding.loadingView.show()
        val encoded = encodeRecording()
        binding.loadingView.hide()
        if (!encoded) {
            return
        }
        // An empty title falls back to a default label, and coverType goes along as the type.
        LiveEventBus.get(ReferAudioFinishEvent::class.java).post(
            ReferAudioFinishEvent(
                title = title.ifEmpty { "旋律灵感录音" },
                audioFilePath = mp3File.absolutePath,
                type = coverType
            )
        )
        finish()
    }

    private fun convertPcmToStandardMp3() {
        // This always encodes mainPcmFile, the merged timeline, not the temporary take.
        FFUtil.encodePcmToMp3(mainPcmFile, mp3File)
    }

    /**
     * The record button: the icon swaps between stop (recording) and record (idle) on each toggle
     * while the ripple animation runs only during recording; disabling dims both.
     */
    private class RecordToggle(
        private val button: android.widget.ImageView,
        private val animation: com.airbnb.lottie.LottieAnimationView,
        private val recordingIcon: Int,
        private val idleIcon: Int
    ) {
        /**
         * Starts false to match the idle icon set in init.
         */
        private var recording = false

        init {
            button.setImageResource(idleIcon)
            animation.visibility = android.view.View.INVISIBLE
        }

        fun toggleAnimation() {
            recording = !recording
            button.setImageResource(if (recording) recordingIcon else idleIcon)
            if (recording) {
                animation.visibility = android.view.View.VISIBLE
                animation.playAnimation()
            } else {
                animation.cancelAnimation()
                animation.visibility = android.view.View.INVISIBLE
            }
        }

        fun setEnabledWithAlpha(enabled: Boolean) {
            button.isEnabled = enabled
            button.alpha = if (enabled) 1f else 0.3f
            // The animation follows the button's alpha, 1 or 0.3.
            animation.alpha = button.alpha
        }
    }
}
