/*
 * Connects the native engine RsAudio with a PCMRecorder for one WorkProject, for playback and for
 * recording voice tracks over the accompaniment. initNative pads every voice file, builds
 * per-track volume, mute, pan, alignment and effect arrays, and initialises the engine. It sets
 * durationMs, and syncProgress does nothing until that value is above zero. syncProgress then
 * resumes playback or recording from the engine position, pausePlayback stops both, and seekTo
 * keeps the recorder on the engine's position. The recorder is built from the first voice bean, so
 * the list must be non-empty when the helper is constructed. Lifecycle callbacks save progress on
 * pause, post it back on resume, and release the scope, timer, recorder and engine on destroy.
 */
package com.galnelio.createmusic.work.helper

import android.content.Context
import android.media.AudioManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.work.event.AudioSeekToEvent
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.model.SoundEffectBean
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.recorder.PCMRecorder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.io.appendBytes
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class AudioHelper(val workProject: WorkProject) : DefaultLifecycleObserver {

    companion object {

        /**
         * 设置音色
         */
        @JvmStatic
        fun applyVoiceSelection(filePath: String) {
            // Takes the two characters after the first '_': for "voiceHarmony2_1I.pcm", '_' is at
            // 13, so s = "1I", and the harmony index is the digit just before '_' ('2' - '0' = 2),
            // while lead-vocal files always select 0.
            val s = filePath.substring(filePath.indexOf('_') + 1, filePath.indexOf('_') + 3)
            if (s == "1I") {
                if (filePath.contains("voiceLeaderSing")) {
                    RsAudio.selectVoice(filePath, 0)
                } else if (filePath.contains("voiceHarmony")) {
                    RsAudio.selectVoice(filePath, filePath[filePath.indexOf('_') - 1] - '0')
                }
            }
        }
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var pendingOffsetMs = 0L
    /**
     * Rewind applied when recording resumes: 5000 ms for songs flagged isNormal, otherwise 3000
     * ms.
     */
    val seekCompensationMs: Long
    var effectId = 0
    /**
     * -100 means no recorded position; currentProgressMs only uses this value while it is above
     * zero and otherwise asks the engine.
     */
    val recordedProgressMs = AtomicLong(-100)
    val recorder = PCMRecorder(workProject.recordingVoiceBeanList[0].voiceFilePath, scope)
    val progressSubscription: Disposable
    var startPositionMs = 0L
    var durationMs = 0L
    var mode = Mode.PLAYING
    var lastProgressMs = 0L
    var soundVolume = 0f
    init {
        seekCompensationMs = if (workProject.song.isNormal) 5000L else 3000
        recorder.progressCallback = { startMs -> startPositionMs = startMs }
        recorder.amplitudeCallback = { level -> soundVolume = level }
        RsAudio.setEarMonitoring(false)
        lastProgressMs = workProject.progress
        // The 10 ms tick runs on the main thread, and each tick goes to AudioHelperCallback with
        // action 2 until onDestroy disposes the subscription.
        progressSubscription =
            Observable
                .interval(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tick -> AudioHelperCallback(this, 2).invoke(tick) }
    }

    fun setRecordingVoice(bean: RecordingVoiceBean?) {
        bean?.let {
            setVoiceFilePath(it.voiceFilePath)
            padFileToDuration(it.voiceFilePath)
            applyVoiceSelection(recorder.filePath)
            recorder.parseFileIndex()
        }
    }

    fun applySoundEffect(effectBean: SoundEffectBean) {
        // The recorder's parsed file index selects which engine track receives the effect.
        val index = recorder.parseFileIndex()
        effectId = effectBean.id.toInt()
        effectBean.id
        RsAudio.changeEffect(index, effectId)
    }


    /**
     * 设置声音文件
     */
    fun setVoiceFilePath(newFilePath: String) {
        recorder.stopRecording()
        // Stops any recording, then rebinds the engine's active voice and monitor volume around
        // the path swap.
        RsAudio.activateVoice(recorder.parseFileIndex())
        if (!recorder.recording) {
            recorder.filePath = newFilePath
        }
        RsAudio.bindingMonitorVolume(recorder.parseFileIndex())
        recorder.parseFileIndex()
    }


    fun initNative(initFinish: () -> Unit) {
        val audioManager =
            CTMApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val sampleRate = Integer.parseInt(
            audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        )
        // Every voice file is padded before the engine opens them, so each is long enough to cover
        // the whole accompaniment.
        workProject.recordingVoiceBeanList.forEach {
            padFileToDuration(it.voiceFilePath)
        }
        // Volume and mute have seven slots, with indices 0–4 for voice beans and 5 and 6 both for
        // the accompaniment; pan, alignment and effect have five voice slots. Defaults are volume
        // 0.8, unmuted, pan 0, alignment 0 and effect 1.
        val volume = FloatArray(7) { 0.8f }
        val mute = BooleanArray(7) { false }
        val image = FloatArray(5) { _ -> 0f }
        val align = IntArray(5) { 0 }
        val soundEffect = IntArray(5) { 1 }

        workProject.recordingVoiceBeanList.forEachIndexed { index, voiceBean ->
            volume[index] = voiceBean.voiceVolume
            mute[index] = voiceBean.isMute
            image[index] = voiceBean.soundImageNum.toFloat()
            align[index] = voiceBean.voiceAligningTime
            voiceBean.soundEffect?.let { effect ->
                soundEffect[index] = effect.id.toInt()
            }
        }
        volume[5] = workProject.accompanyVolume
        volume[6] = workProject.accompanyVolume
        mute[5] = workProject.isAccompanyMute
        mute[6] = workProject.isAccompanyMute
        val headSetStatus = workProject.headSetStatus
        // Headset status 0 or 2 clears the stored headset preference before the engine starts.
        if (headSetStatus == 0 || headSetStatus == 2) {
            CTMPreference.putBoolean2("key_headset_status", false)
        }
        durationMs = workProject.accompanyDuration

        val accompanyPath = workProject.accompanyFilePath//伴奏文件路径
        val songPath = workProject.songFilePath
        val recordingVoicePathGroup = workProject.recordingVoiceBeanList[0].voiceFilePath
        val recordingNum = workProject.recordingVoiceBeanList.size
        val watermarkRootPath = File(CTMFileUtils.getExternalDir().absoluteFile, File.separator + "work")
        if (!watermarkRootPath.exists()) {
            watermarkRootPath.mkdirs()
        }
        val watermarkAudioFile = File(watermarkRootPath, File.separator + "watermark.mp3")
        // The bundled asset is copied again whenever the file is missing or its length is not
        // 53966 bytes.
        val soundFileNeedUpdate = watermarkAudioFile.exists() && watermarkAudioFile.length() != 53966L
        if (soundFileNeedUpdate || !watermarkAudioFile.exists()) {
            CTMFileUtils.deleteFileByPath(watermarkAudioFile.absolutePath)
            CTMFileUtils.copyAssets(watermarkAudioFile.absolutePath, "watermark/watermark.mp3")
        }
        val watermarkPath = watermarkAudioFile.absolutePath
        val openVocalAccompanimentSourceSeparationResult = RsAudio.init(
            accompanyPath,
            songPath,
            recordingVoicePathGroup,
            recordingNum,
            watermarkPath,
            false,
            workProject.song.accompany.startTime,
            sampleRate,
            2,
            workProject.guideSingType,
            volume,
            mute,
            image,
            align,
            soundEffect,
            workProject.type == 1,
            Build.VERSION.SDK_INT
        )
        // Any non-zero result from init returns early, so initFinish is never called and voice
        // selection is skipped.
        if (openVocalAccompanimentSourceSeparationResult != 0) {
            return
        }

        applyVoiceSelection(recorder.filePath)
        initFinish()
    }

    fun currentProgressMs(): Long {
        // Returns the position stored by the last recording resume once it is set, not the live
        // engine position.
        return if (recordedProgressMs.get() > 0) recordedProgressMs.get() else RsAudio.getProgressMs()
    }

    fun isRecording(): Boolean {
        return recorder.recording && !recorder.paused
    }

    /**
     * The engine sink pauses in both modes; only recording mode also pauses and stops the
     * recorder, sends record operation 0 and turns off ear monitoring.
     */
    fun pausePlayback() {
        RsAudio.pauseSink()
        if (mode == Mode.RECORDING) {
            recorder.paused = true
            recorder.stopRecording()
            RsAudio.activateVoice(recorder.parseFileIndex())
            RsAudio.recordOperation(0, effectId,0)
            RsAudio.setEarMonitoring(false)
        }
        RsAudio.validTracksForDebugPath()
        RsAudio.validTracksForDebugVolum()
        RsAudio.validTracksForDebugMute()
        RsAudio.validTracksForDebugFile()

    }

    fun seekTo(position: Long) {
        // Clamps to the accompaniment length, so 90000 with durationMs 80000 seeks to 80000; the
        // recorder then follows the position the engine reports.
        val accompanyDurationMs = Math.min(position, durationMs)
        RsAudio.seek(accompanyDurationMs)
        val startProgress = RsAudio.getProgressMs()
        recorder.seekToMillis(startProgress)


    }

    /**
     * 给录音文件补齐到歌曲时长
     */
    fun padFileToDuration(path: String) {
        val file = File(path)
        if (!file.exists()) {
            if (file.parentFile != null) file.parentFile?.mkdirs()
            if (!file.createNewFile()) {
                return
            }
        }
        if (!file.isFile) {
            return
        }
        // Target length is whole seconds plus one times the recorder's bytes per second for all
        // channels, so 61500 ms gives 62 seconds.
        val requiredSeconds = (workProject.accompanyDuration / 1000) + 1
        val targetLen =
            requiredSeconds * (recorder.config.channels * recorder.channelBytesPerSecond)
        val pad = targetLen - file.length()
        if (pad > 0) {
            // The pad is rounded down to an even byte count, so a 1001-byte shortfall appends 1000
            // zero bytes.
            val each = pad.toInt() / 2 * 2
            file.appendBytes(ByteArray(each))
        }
    }

    fun syncProgress() {
        if (durationMs > 0) {
            val progressMs = RsAudio.getProgressMs()
            var startProgressMs = 0L
            val seekOffset = seekCompensationMs

            // When recording, the engine and recorder both rewind by seekCompensationMs, so 12000
            // ms with 5000 ms restarts at 7000, and 2000 ms is clamped to 0.
            if (mode == Mode.RECORDING) {
                pendingOffsetMs = progressMs - seekOffset
                startProgressMs = max(0L, pendingOffsetMs)
                recorder.seekToMillis(startProgressMs)
                RsAudio.seek(startProgressMs)
                if (!recorder.recording) {
                    recorder.startRecording()
                }
                // Stores the position from before the rewind, which currentProgressMs then
                // reports.
                recordedProgressMs.set(progressMs)
                RsAudio.recordOperation(1, effectId, recorder.parseFileIndex())
            } else if (mode == Mode.PLAYING) {
                // In playback the recorder follows the engine position, and the offset becomes the
                // negative compensation.
                recorder.seekToMillis(progressMs)
                RsAudio.activateVoice(recorder.parseFileIndex())
                pendingOffsetMs = -seekOffset
            }
            val oboeState = RsAudio.queryOboeState()
            // Above 7 reopens the stream, 4 to 7 restarts playback and 3 or less changes nothing;
            // resumeOboe runs in every case.
            when {
                oboeState > 7 -> {
                    RsAudio.openOboeStream()
                }

                oboeState > 3 -> {
                    RsAudio.startOboePlayback()
                }
            }
            RsAudio.resumeOboe()
        }
    }

    enum class Mode {
        PLAYING,
        RECORDING
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scope.cancel()
        recorder.stopRecording()
        recorder.paused = true
        recorder.stopRecording()
        recorder.stopRecording()
        progressSubscription.dispose()
        RsAudio.destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Saved here so that onResume can post it as a seek event.
        lastProgressMs = RsAudio.getProgressMs()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        LiveEventBus.get(AudioSeekToEvent::class.java).post(AudioSeekToEvent(lastProgressMs))
    }
}
