/*
 * Shows a bottom sheet that asks the server for a verification phrase, records up to ten seconds
 * of microphone audio to a PCM file, encodes it to MP3 on the IO dispatcher, then dismisses itself
 * and hands the phrase ID and MP3 path to the callback passed to show. A start click runs
 * startRecordingVerify, then fetchVoicePhrase, which starts the recorder and the countdown job.
 * Either a finish click or the countdown reaching its limit calls stopRecordAndVerify. The shared
 * flags recording and verifying stop steps from running twice, and resetRecordingState returns the
 * UI to its start state except while encoding. Analytics events are sent at each step and on every
 * failure path.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.helper.record.AudioRecordHelper
import com.galnelio.createmusic.databinding.DialogFragmentSunoSingerVerifyBinding
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.FileUtils
import com.galnelio.createmusic.weight.CTMToast
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suno 歌手音色验证弹层。
 *
 * 负责录音、音频编码，并把验证文案 ID 与音频路径交给回调。
 */
class SunoSingerVerifyDialogFragment : BaseBottomDialogFragment<DialogFragmentSunoSingerVerifyBinding>() {

    /**
     * Read once from the arguments, with an empty string when the key is absent; sent as the only
     * argument to getVoicePhrase.
     */
    val rootTaskId: String by lazy { arguments?.getString(KEY_ROOT_TASK_ID).orEmpty() }

    /**
     * The path is fixed when the fragment is constructed, so retries reuse it; fetchVoicePhrase
     * deletes it before each new recording.
     */
    private val pcmFile: File = FileUtils.getOrCreateFile(
        FileUtils.Dir.resolveFilesDir("audio"),
        "suno_singer_verify_${System.currentTimeMillis()}.pcm",
    )

    /**
     * Written by encodePcmToMp3; its existence and non-zero length are checked after encoding,
     * before the path is passed on.
     */
    private val mp3File: File = FileUtils.getOrCreateFile(
        FileUtils.Dir.resolveFilesDir("audio"),
        "suno_singer_verify_${System.currentTimeMillis()}.mp3",
    )

    private var recordHelper: AudioRecordHelper? = null
    /**
     * Set when recording starts and read both by the countdown loop and by the minimum-duration
     * check in stopRecordAndVerify.
     */
    private var recordStartTime = 0L
    var recording = false
    var verifying = false
    /**
     * Filled from the server response and cleared by resetRecordingState, so the value given to
     * the callback belongs to the current attempt.
     */
    private var phraseId = ""

    /**
     * Assigned only in show, as a field rather than through the arguments bundle; receives
     * (phraseId, mp3 absolute path).
     */
    private var verifyCallback: ((String, String) -> Unit)? = null

    private var countDownJob: Job? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogFragmentSunoSingerVerifyBinding =
        DialogFragmentSunoSingerVerifyBinding.inflate(inflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        // savedInstanceState is null only on first creation, so the page view is not counted again
        // when the fragment is recreated.
        if (savedInstanceState == null) {
            AnalyticsTracker.trackPageView(verifyPageName, verifyPageCategory)
        }

        recordHelper = AudioRecordHelper(
            context = requireContext(),
            outputFile = pcmFile,
            listener = object : AudioRecordHelper.Listener {
                override fun onRecordingStateChanged(isRecording: Boolean) {
                    // 录音状态变化没有额外处理
                }

                override fun onAmplitudeUpdate(elapsedMs: Long, amplitude: Float) {
                    // Recorder callbacks are posted to the root view so the binding is touched on
                    // the main thread.
                    binding.root.post { binding.waveView.appendAmplitude(amplitude) }
                }

                override fun onError(e: Throwable) {
                    // A recorder error sends the UI back to the start state; resetRecordingState
                    // does nothing if encoding is already under way.
                    binding.root.post {
                        recording = false
                        resetRecordingState()
                    }
                }
            },
        )

        resetRecordingState()

        // SingerVerifyClickListener: 0 close, 1 start (after the microphone permission), 2 finish,
        // 3 retry; all are ignored while verifying.
        binding.tvCancel.setOnClickListener(SingerVerifyClickListener(this, 0))
        binding.tvRecheck.setOnClickListener(SingerVerifyClickListener(this, 3))
        binding.tvListen.setOnClickListener(SingerVerifyClickListener(this, 1))
        binding.tvConfirm.setOnClickListener(SingerVerifyClickListener(this, 2))
    }

    private fun startRecordingVerify() {
        // The start button stays in its loading state until fetchVoicePhrase succeeds or fails,
        // which also blocks repeated taps.
        if (recording || verifying) return

        setStartButtonLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            fetchVoicePhrase()
        }
    }

    fun setStartButtonLoading(loading: Boolean) {
        binding.tvListen.isEnabled = !loading
        binding.tvListen.text = if (loading) "加载中..." else "开始检测"
        binding.tvListen.alpha = if (loading) 0.85f else 1f
    }

    fun stopRecordAndVerify() {
        // Runs only while recording and not encoding, so a finish tap and the countdown reaching
        // the limit together cannot start two encodings.
        if (!recording || verifying) return

        recording = false
        countDownJob?.cancel()
        recordHelper?.stopRecording()

        val duration = System.currentTimeMillis() - recordStartTime
        // Example: stopping 800 ms after the start gives duration 800, which is under 1000, so the
        // attempt is rejected and the UI resets.
        if (duration < 1000 || !pcmFile.exists() || pcmFile.length() == 0L) {
            trackVerifyFailure("录音时间太短或录音文件为空")
            CTMToast.showOtherStyledToast("录音时间太短，请重试")
            resetRecordingState()
            return
        }

        trackVerifyEvent("录音完成")
        viewLifecycleOwner.lifecycleScope.launch {
            // Set inside the coroutine; while it is true, resetRecordingState and the click
            // handling ignore input.
            verifying = true
            applyLoadingState(true)

            try {
                withContext(Dispatchers.IO) {
                    FFUtil.encodePcmToMp3(pcmFile, mp3File)
                }
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation, such as the view being destroyed, is
                // not reported as an audio processing failure.
                throw e
            } catch (e: Exception) {
                trackVerifyFailure("音频处理失败：${e.message.orEmpty().ifBlank { "未知原因" }}")
                verifying = false
                applyLoadingState(false)
                CTMToast.showOtherStyledToast("音频处理失败，请重试")
                resetRecordingState()
                return@launch
            }

            // Encoding can return without throwing yet leave no output, so the result file is
            // checked separately.
            if (!mp3File.exists() || mp3File.length() == 0L) {
                trackVerifyFailure("音频处理失败：输出音频文件为空")
                verifying = false
                applyLoadingState(false)
                CTMToast.showOtherStyledToast("音频处理失败，请重试")
                resetRecordingState()
                return@launch
            }

            verifying = false
            applyLoadingState(false)

            val audioPath = mp3File.absolutePath
            // The callback is captured before dismissing. If it is null, a failure is tracked, but
            // the dialog still closes.
            val callback = verifyCallback
            if (callback != null) {
                trackVerifyEvent("提交验证")
            } else {
                trackVerifyFailure("提交验证失败：回调不可用")
            }
            dismissAllowingStateLoss()
            // The callback runs after the dismiss request, with the phrase ID that was fetched for
            // this recording.
            callback?.invoke(phraseId, audioPath)
        }
    }

    private fun applyLoadingState(loading: Boolean) {
        // Disables cancel, retry and finish during encoding; the start button is handled by
        // setStartButtonLoading.
        binding.tvCancel.isEnabled = !loading
        binding.tvRecheck.isEnabled = !loading
        binding.tvConfirm.isEnabled = !loading
        binding.tvConfirm.text = if (loading) "加载中..." else "完成"
        binding.tvConfirm.alpha = if (loading) 0.85f else 1f
    }

    fun resetRecordingState() {
        // Skipped during encoding so that the encoding coroutine keeps control of the UI and
        // flags.
        if (verifying) return

        recording = false
        countDownJob?.cancel()
        // Called whether or not recording is active, including the first call from onInitData.
        recordHelper?.stopRecording()

        binding.containerStart.visibility = View.VISIBLE
        binding.containerCountdown.visibility = View.GONE
        setStartButtonLoading(false)

        binding.countdownBorderView.setProgress(1f)
        // The text matches RECORD_DURATION_MS of 10 seconds and is repeated when recording starts.
        binding.tvCountdown.text = "剩余 10 秒"

        binding.waveView.clear()
        phraseId = ""
    }

    fun trackVerifyEvent(actionTag: String) {
        AnalyticsTracker.trackEvent(verifyPageName, actionTag, category = verifyPageCategory)
    }

    fun trackVerifyFailure(reason: String) {
        AnalyticsTracker.trackEvent(
            verifyPageName,
            "验证失败",
            mapOf("reason" to reason),
            verifyPageCategory,
        )
    }

    suspend fun fetchVoicePhrase() {
        val result = safeRequest {
            RetrofitHelper.createService(SunoApi::class.java).getVoicePhrase(rootTaskId)
        }
        when (result) {
            is NetworkResult.Success -> {
                // Loading is cleared before the ID check. With an empty ID, the phrase text is
                // still shown, but recording does not start.
                setStartButtonLoading(false)
                phraseId = result.data.phraseId
                binding.tvPhrase.text = result.data.phraseText

                if (phraseId.isEmpty()) {
                    trackVerifyFailure("获取验证文案失败：验证文案 ID 为空")
                    CTMToast.showOtherStyledToast("获取验证文案失败，请重试")
                    return
                }

                // Old files are removed so data from an earlier attempt cannot pass the later
                // existence and length checks.
                if (pcmFile.exists()) {
                    pcmFile.delete()
                }
                if (mp3File.exists()) {
                    mp3File.delete()
                }

                recording = true
                recordStartTime = System.currentTimeMillis()
                binding.containerStart.visibility = View.GONE
                binding.containerCountdown.visibility = View.VISIBLE
                binding.countdownBorderView.setProgress(1f)
                binding.tvCountdown.text = "剩余 10 秒"
                binding.waveView.clear()

                trackVerifyEvent("开始录音")
                recordHelper?.startRecording()

                countDownJob?.cancel()
                // The loop runs in the lifecycle scope on the main thread, refreshing about every
                // 16 ms. Example: elapsed 3200 gives remainMs 6800, ceil(6.8) = 7 seconds shown,
                // and progress 0.68. At 10000 ms it calls stopRecordAndVerify, which clears
                // recording, and then leaves the loop.
                countDownJob = viewLifecycleOwner.lifecycleScope.launch {
                    while (isActive && recording) {
                        val elapsed = (System.currentTimeMillis() - recordStartTime).coerceAtLeast(0L)
                        val remainMs = (RECORD_DURATION_MS - elapsed).coerceAtLeast(0L)
                        val remainSec = kotlin.math.ceil(remainMs / 1000.0).toInt()

                        binding.tvCountdown.text = "剩余 $remainSec 秒"
                        binding.countdownBorderView.setProgress((remainMs.toFloat() / RECORD_DURATION_MS.toFloat()).coerceIn(0f, 1f))

                        if (elapsed >= RECORD_DURATION_MS) {
                            stopRecordAndVerify()
                            break
                        }

                        delay(16L)
                    }
                }
            }

            is NetworkResult.Error -> {
                // The analytics reason falls back to "未知原因" when the message is blank, while the
                // toast uses the server message unless it is empty.
                trackVerifyFailure("获取验证文案失败：${result.message.ifBlank { "未知原因" }}")
                setStartButtonLoading(false)
                CTMToast.showOtherStyledToast(result.message.ifEmpty { "获取验证文案失败，请重试" })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown is cancelled before the recorder is released, so the loop does not run
        // against a destroyed view.
        countDownJob?.cancel()
        recordHelper?.release()
    }

    companion object {
        private const val KEY_ROOT_TASK_ID = "key_root_task_id"
        private const val verifyPageName = "音色验证"
        private const val verifyPageCategory = "人声音色"
        /**
         * The maximum recording length; the countdown, its progress ratio and the automatic stop
         * all derive from it.
         */
        private const val RECORD_DURATION_MS = 10_000L

        fun show(
            fragmentManager: FragmentManager,
            rootTaskId: String,
            onVerifyAudioReady: (String, String) -> Unit,
        ) {
            // The root task ID goes into the arguments, while the callback is set directly on the
            // new instance before it is shown.
            SunoSingerVerifyDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ROOT_TASK_ID, rootTaskId)
                }
                this.verifyCallback = onVerifyAudioReady
            }.show(fragmentManager, "SunoSingerVerifyDialogFragment")
        }
    }
}
