/*
 * Downloads a generated song to internal storage, extracts a waveform from it and, once the user
 * picks a trim window on the shared timeline, cuts that window out, uploads the cut file and asks
 * the server to create a cropped work from it. Loading runs in two stages: the download
 * subscription ends in loadWaveform, which publishes Ready. Cropping needs Ready, and it runs
 * cutAudio, then an upload token request, uploadFile and the create call in that order inside one
 * coroutine. Progress and results reach the screen through the two LiveData states.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.helper.FFmpegWaveformExtractor
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.MusicTrimTimeline
import com.galnelio.createmusic.download.DownloadTask
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.AudioCutTask
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.GsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MusicTrimViewModel : ViewModel() {

    sealed interface AudioState {
        data object Loading : AudioState
        /**
         * Ready is the only state crop accepts. localPath returns the same value as path. An empty
         * waveform means extraction failed but the file is still usable.
         */
        data class Ready(val path: String, val waveform: List<Float>) : AudioState {
            val localPath: String get() = path
        }
        data object Error : AudioState
    }

    sealed interface CropState {
        data object Idle : CropState
        /**
         * Progress runs 0 to about 50 while cutting and 50 to 99 while uploading, then moves to
         * Success or Error.
         */
        data class Processing(val progress: Int) : CropState
        data class Success(val id: String) : CropState
        data class Error(val message: String) : CropState
    }

    val timeline = MusicTrimTimeline()

    /** The screen's name for [timeline]; the same object. */
    @JvmField
    val trimState: MusicTrimTimeline = timeline

    private val _audioState = MutableLiveData<AudioState>(AudioState.Loading)
    val audioStateObservable: LiveData<AudioState> = _audioState

    private val _cropState = MutableLiveData<CropState>(CropState.Idle)
    val cropStateObservable: LiveData<CropState> = _cropState

    /** The screen's names for [audioStateObservable] and [cropStateObservable]. */
    val audioState: LiveData<AudioState> get() = _audioState
    val cropState: LiveData<CropState> get() = _cropState

    /**
     * Retry after a failure: a failed download or waveform is loaded again from the start, a
     * failed crop goes back to Idle so Save can start a new one.
     */
    fun recoverFailedState(music: AiMusicModel) {
        // A failed audio load is checked first, so a crop error is only cleared when the audio
        // itself is fine.
        if (_audioState.value is AudioState.Error) {
            loadAudio(music, true)
        } else if (_cropState.value is CropState.Error) {
            _cropState.value = CropState.Idle
        }
    }

    /**
     * downloadTask being non-null marks that a load has been started. A non-forced loadAudio uses
     * it to skip repeat calls.
     */
    private var downloadTask: DownloadTask? = null
    private var downloadObserver: LambdaObserver<*>? = null
    private var loadJob: Job? = null
    private var cropJob: Job? = null

    fun loadAudio(music: AiMusicModel, force: Boolean) {
        if (!force && downloadTask != null) {
            return
        }
        // Any earlier download, its subscription and its waveform job are stopped before the
        // replacement starts, so a stale completion cannot publish state over the new load.
        downloadTask?.mStop = true
        downloadObserver?.dispose()
        loadJob?.cancel()

        // Seeds the timeline from the model's duration in seconds, for example 180 becomes 180000
        // ms, only when no duration is set yet. loadWaveform later replaces it with the decoded
        // length.
        if (timeline.durationMs == 0L) {
            timeline.setDuration(music.duration * 1000L)
        }
        _audioState.value = AudioState.Loading

        // The timestamp prefix gives each load its own file, so a forced reload never writes into
        // a file that is still open.
        val fileName = "aimusic/${System.currentTimeMillis()}_trim_source.mp3"
        val file = CTMFileUtils.getInternalFile(fileName)
        val task = DownloadTask(music.audio, file.absolutePath)
        downloadTask = task
        downloadObserver = task.observable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { error ->
                    _audioState.value = AudioState.Error
                },
                {
                    // State stays Loading after download until the waveform step publishes Ready;
                    // a completion without a finished download or without the file is an error.
                    if (task.info.state != DownloadTask.STATE_COMPLETED || !file.exists()) {
                        _audioState.value = AudioState.Error
                        return@subscribe
                    }
                    _audioState.value = AudioState.Loading
                    loadWaveform(file)
                }
            ) as LambdaObserver<*>
        // The subscription is set up before start, so no completion or error event is missed.
        task.start()
    }

    private fun loadWaveform(file: File) {
        loadJob = viewModelScope.launch {
            val result = try {
                // Asks for one waveform point per 100 ms, clamped to 200..6000. For example,
                // 180000 ms gives 1800 points, 10000 ms gives 200 and 900000 ms gives 6000.
                val target = (timeline.durationMs / 100).toInt().coerceIn(200, 6000)
                FFmpegWaveformExtractor.extractSuspend(file, target)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // A zero or failed decode leaves the earlier duration on the timeline.
            if (result != null && result.durationSeconds > 0f) {
                timeline.setDuration((result.durationSeconds * 1000).toLong())
            }
            _audioState.value = AudioState.Ready(
                path = file.absolutePath,
                waveform = result?.waveformData ?: emptyList()
            )
        }
    }

    fun crop(context: Context, music: AiMusicModel) {
        // While a crop is running, further Save taps are ignored.
        if (cropJob?.isActive == true) {
            return
        }
        // Cropping before the audio is Ready does nothing.
        val ready = _audioState.value as? AudioState.Ready ?: return
        val sourcePath = ready.path ?: return

        val startMs = timeline.trimStartMs
        val endMs = timeline.trimEndMs
        // Rejects a window covering the whole song, or one shorter than 10000 ms. For example,
        // 20000..28000 spans 8000 ms and is refused. The message goes out as CropState.Error
        // without starting work.
        val error = if (startMs == 0L && endMs >= timeline.durationMs) {
            "不能裁剪整首"
        } else if (endMs - startMs < 10000L) {
            "裁剪的时间必须大于10秒"
        } else {
            null
        }
        if (error != null) {
            _cropState.value = CropState.Error(error)
            return
        }

        // Only the application context is captured, because the coroutine can outlive the calling
        // screen.
        val appContext = context.applicationContext
        cropJob = viewModelScope.launch {
            _cropState.value = CropState.Processing(0)
            try {
                val outputFileName = "aimusic/${System.currentTimeMillis()}_trim.mp3"
                val outputFile = CTMFileUtils.getInternalFile(outputFileName)
                cutAudio(sourcePath, outputFile.absolutePath, startMs, endMs)
                // Each network step goes through unwrapResponse, so a non-zero code or missing
                // data throws and ends in the catch below as CropState.Error.
                val uploadBean = unwrapResponse(ApiUtil.getSunoApi().getUploadAudioTokenSuspend()
                ) as PreIdAndTokenModel
                uploadFile(appContext, outputFile, uploadBean)
                val lyrics = buildLyrics(music, startMs, endMs)
                val durationSeconds = (endMs - startMs) / 1000f
                // The record id is the last path segment of the upload target, with a trailing
                // slash ignored. For example, "dir/abc123/" gives "abc123".
                val recordId = uploadBean.files.mp3.trimEnd('/').substringAfterLast('/')
                val workResponse = unwrapResponse(
                    ApiUtil.getSunoApi().createCropWorkSuspend(
                        music.id,
                        durationSeconds,
                        lyrics.first,
                        lyrics.second,
                        recordId
                    )
                ) as AiMusicModel
                _cropState.value = CropState.Success(workResponse.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _cropState.value = CropState.Error(e.message ?: "请重试")
            }
        }
    }

    /**
     * Returns data only when code is 0 and data is present. Otherwise it throws with the server
     * message, or with a fixed retry message when that message is blank.
     */
    fun unwrapResponse(response: ApiResponse<*>): Any {
        if (response.code == 0 && response.data != null) {
            return checkNotNull(response.data)
        }
        throw IllegalStateException(
            if (response.message.isBlank()) {
                "请重试"
            } else {
                response.message
            }
        )
    }

    private suspend fun cutAudio(input: String, output: String, startMs: Long, endMs: Long) {
        // Each callback resumes or posts only while the continuation is active, so a callback that
        // arrives after cancellation or after the first result is ignored.
        suspendCancellableCoroutine { continuation ->
            val callback = object : FFUtil.Callback {
                override fun onProgressUpdate(progress: Float) {
                    if (continuation.isActive) {
                        // The cut's progress is halved to fill the lower half of the bar, so 80
                        // shows as 40. postValue allows this callback to run off the main thread.
                        _cropState.postValue(CropState.Processing((progress * 0.5f).toInt()))
                    }
                }

                override fun onSuccess(path: String) {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }

                override fun onFailure(errMsg: String) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(IllegalStateException("请重试"))
                    }
                }
            }
            // An existing file at the output path is deleted before the cut task writes there.
            if (CTMFileUtils.checkPathValid(output)) {
                CTMFileUtils.deleteFileByPath(output)
            }
            val task = AudioCutTask(
                input,
                startMs.toInt(),
                endMs.toInt(),
                output,
                callback
            )
            // The cut runs on FFUtil's executor. This coroutine only suspends until a callback
            // resumes it.
            FFUtil.executor.execute(task)
        }
    }

    private suspend fun uploadFile(context: Context, file: File, tokenBean: PreIdAndTokenModel) {
        suspendCancellableCoroutine { continuation ->
            val aliOssHelper = AliOssHelper(context, tokenBean)
            aliOssHelper.uploadFile(
                AliOssHelper.UploadBean(file.absolutePath, tokenBean.files.mp3),
                object : AliOssHelper.UploadFileListener {
                    override fun uploadSuccess() {
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }

                    // Upload fills the progress range after cutting (50 and up)
                    override fun uploadProgress(progress: Int) {
                        if (continuation.isActive) {
                            // Upload progress is mapped to 50 + progress × 0.49, so 0 shows as 50
                            // and 100 shows as 99.
                            _cropState.value = CropState.Processing((progress * 0.49f + 50).toInt())
                        }
                    }

                    override fun uploadFailed(message: String) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(IllegalStateException(message))
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns the lyric text for the window and a JSON object holding the start and end times, in
     * seconds, of each kept lyric line.
     */
    private fun buildLyrics(music: AiMusicModel, startMs: Long, endMs: Long): Pair<String, String> {
        val lyricModels = LyricScrollModel.getLyrics(music.lyric, music.data)
        if (lyricModels.isEmpty()) {
            // When no timed lines are parsed, the full lyric text is sent with an empty timing
            // string.
            return music.lyric to ""
        }
        // Keeps every line that overlaps the window at all, including partial overlaps. For a
        // window of 30000..60000, a line at 25000..32000 is kept.
        val filtered = lyricModels.filter {
            it.endTime >= startMs && it.startTime <= endMs
        }
        val lrc = filtered.joinToString("") { it.text }
        // Millisecond times become seconds, so 32000 becomes 32.0. The two lists stay
        // index-aligned with the kept lines.
        val start = filtered.map { it.startTime / 1000f }
        val end = filtered.map { it.endTime / 1000f }
        val gson = GsonUtil.getGson()
        val customLyricData = CropLyricData(start, end)
        val json = gson.toJson(customLyricData)
        return lrc to json
    }

    @Keep
    data class CropLyricData(
        val customLyricTimings: List<Float>,
        val customLyricEndTimings: List<Float>
    )

    /**
     * Stops the download and its subscription. The waveform and crop coroutines belong to
     * viewModelScope, which is cancelled when the ViewModel is cleared.
     */
    override fun onCleared() {
        downloadTask?.mStop = true
        downloadObserver?.dispose()
        super.onCleared()
    }
}
