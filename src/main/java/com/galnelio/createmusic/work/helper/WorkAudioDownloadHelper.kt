/*
 * Downloads an audio track from a URL and saves it to shared music storage, either as MP3 streamed
 * straight from the network or as WAV after converting a temporary copy with FFmpegKit, then
 * passes the saved Uri to a share-or-save flow. download launches a coroutine in the lifecycle
 * scope, runDownload runs the chosen pipeline on the IO dispatcher and turns its outcome into a
 * DownloadResult, and copyToOutput reports byte progress to a dialog on the main thread.
 * Cancellation works through shared state: the volatile cancelled flag, the in-flight HTTP call,
 * the FFmpeg session id and the job, all cleared by cancelActiveDownload. On Android Q and later
 * files go through MediaStore; older versions write a file under an app media directory and have
 * it scanned.
 */
package com.galnelio.createmusic.work.helper

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.utils.FileUtils
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Tracks at most one download at a time; the fields below hold whatever stage is running so it can
 * be stopped from the main thread.
 */
class WorkAudioDownloadHelper(
    private val fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner
) {


    /**
     * Cancelled covers both a user cancel and coroutine cancellation, so the caller can stay
     * silent for either.
     */
    sealed interface DownloadResult {
        data class Success(val uri: Uri, val mimeType: String) : DownloadResult
        data object Cancelled : DownloadResult
        data class Error(val throwable: Throwable) : DownloadResult
    }

    enum class Format {
        MP3,
        WAV
    }

    /**
     * Captured at construction, so the fragment must already be attached; the application context
     * is used from IO threads after the fragment may be gone.
     */
    private val appContext = fragment.requireContext().applicationContext
    private val httpClient = OkHttpClient.Builder().build()
    private var progressDialog: CTMProgressDialog? = null
    /**
     * activeCall and ffmpegSessionId are set by the download and conversion steps and cleared by
     * runDownload once the block ends.
     */
    private var activeJob: Job? = null
    private var activeCall: Call? = null
    private var ffmpegSessionId: Long? = null

    /**
     * Written on the main thread by cancelActiveDownload and read on an IO thread inside the copy
     * loop, hence volatile.
     */
    @Volatile
    private var cancelled = false

    fun download(sourceUrl: String, title: String, format: Format) {
        // A second request while one is still running is ignored rather than restarting the
        // download.
        if (activeJob?.isActive == true) return
        // WAV export is gated on the isVip2 session flag; other users are sent to the VIP screen
        // and nothing is downloaded.
        if (format == Format.WAV && !UserSessionManager.getInstance().isVip2) {
            VipActivity.startVipActivity(fragment.requireContext(), "歌曲下载", false)
            return
        }
        if (sourceUrl.isBlank()) {
            CTMToast.showOtherStyledToast("音频暂不可下载")
            return
        }

        // cancelActiveDownload sets cancelled to true, so the reset on the next line must come
        // after it or the copy loop would stop on its first check.
        cancelActiveDownload()
        cancelled = false
        val activity = fragment.activity ?: return

        val dialog = CTMProgressDialog.createAndShow(activity)
        progressDialog = dialog
        dialog.setMessage(
            if (format == Format.WAV) {
                "正在下载并转换WAV"
            } else {
                "正在下载MP3"
            }
        )
        dialog.setProgress(0)
        dialog.setCancelCallback {
            cancelActiveDownload()
        }

        // Runs on the lifecycle scope, so the job is cancelled with the owner; the dialog is
        // dismissed before any result is acted on.
        activeJob = lifecycleOwner.lifecycleScope.launch {
            val result = runDownload {
                when (format) {
                    Format.MP3 -> downloadMp3(sourceUrl, title)
                    Format.WAV -> downloadAndConvertWav(sourceUrl, title)
                }
            }
            progressDialog?.dismiss()
            progressDialog = null
            activeJob = null

            when (result) {
                is DownloadResult.Success -> {
                    FileUtils.shareAndDownloadUri(
                        fragment.requireContext(),
                        result.uri,
                        result.mimeType,
                        "保存到手机"
                    )
                }

                is DownloadResult.Error -> {
                    CTMToast.showErrorStyledToast("下载失败: ${result.throwable.message.orEmpty()}")
                }

                // A cancelled download needs no message because the dialog is already gone.
                DownloadResult.Cancelled -> Unit
            }
        }
    }

    /**
     * Cleanup of activeCall and ffmpegSessionId runs on every path; turning cancellation into a
     * value lets the launch block still finish its own cleanup.
     */
    private suspend fun runDownload(block: suspend () -> DownloadResult): DownloadResult {
        return try {
            val result = withContext(Dispatchers.IO) { block() }
            activeCall = null
            ffmpegSessionId = null
            result
        } catch (_: CancellationException) {
            activeCall = null
            ffmpegSessionId = null
            DownloadResult.Cancelled
        } catch (throwable: Throwable) {
            // A cancelled OkHttp call surfaces as an IOException, so the flag is checked to report
            // it as a cancel rather than an error.
            val result = if (cancelled) {
                DownloadResult.Cancelled
            } else {
                DownloadResult.Error(throwable)
            }
            activeCall = null
            ffmpegSessionId = null
            result
        }
    }

    /**
     * MP3 needs no conversion, so the response is streamed straight into media storage using the
     * whole 0 to 100 progress range.
     */
    private suspend fun downloadMp3(sourceUrl: String, title: String): DownloadResult {
        val displayName = buildFileName(title, "mp3")
        val uri = downloadSourceToMediaStore(
            url = sourceUrl,
            displayName = displayName,
            mimeType = "audio/mpeg",
            end = 100
        )
        return DownloadResult.Success(uri, "audio/mpeg")
    }

    /**
     * Progress is split: download fills 0 to 50, 55 marks the conversion, and saving fills 60 to
     * 100; the finally block removes both temp files on success, error or cancel.
     */
    private suspend fun downloadAndConvertWav(sourceUrl: String, title: String): DownloadResult {
        val tempSourceFile = File.createTempFile("download_source_", ".tmp", appContext.cacheDir)
        val tempWavFile = File.createTempFile("download_wav_", ".wav", appContext.cacheDir)
        try {
            downloadSourceToFile(sourceUrl, tempSourceFile, end = 50)
            updateProgress(55, "正在转换WAV")

            // Drops any video stream and re-encodes as stereo 44.1 kHz 16-bit little-endian PCM in
            // a WAV container; paths are quoted so spaces in them survive.
            val command = "-i \"${tempSourceFile.absolutePath}\" -vn -ac 2 -ar 44100 -c:a pcm_s16le -f wav \"${tempWavFile.absolutePath}\""
            Log.d("WorkAudioDownloadHelper", "downloadAndConvertWav: ${command}")
            executeFFmpegCommand(command)

            // The input stream opened here is closed by the save method's use block.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToScopedMediaStore(
                    stream = tempWavFile.inputStream(),
                    length = tempWavFile.length(),
                    displayName = buildFileName(title, "wav"),
                    mimeType = "audio/wav",
                    start = 60,
                    end = 100
                )
            } else {
                saveToLegacyMediaStore(
                    stream = tempWavFile.inputStream(),
                    length = tempWavFile.length(),
                    displayName = buildFileName(title, "wav"),
                    mimeType = "audio/wav",
                    start = 60,
                    end = 100
                )
            }
            return DownloadResult.Success(uri, "audio/wav")
        } finally {
            tempSourceFile.delete()
            tempWavFile.delete()
        }
    }

    /**
     * The call is stored before the blocking execute so cancelActiveDownload can abort it from
     * another thread.
     */
    private suspend fun downloadSourceToFile(url: String, targetFile: File, end: Int) {
        val request = Request.Builder().url(url.trim()).get().build()
        val call = httpClient.newCall(request)
        activeCall = call
        call.execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("download failed with code ${response.code}")
            }
            // contentLength may be -1 when the server sends none; copyToOutput then skips
            // intermediate progress.
            val body = response.body ?: throw IOException("response body is empty")
            body.byteStream().use { input ->
                FileOutputStream(targetFile).use { output ->
                    copyToOutput(input, output, body.contentLength(), 0, end)
                }
            }
        }
    }

    /**
     * Saving happens inside response.use, so the response stays open until the copy completes and
     * is closed when the Uri is returned.
     */
    private suspend fun downloadSourceToMediaStore(
        url: String,
        displayName: String,
        mimeType: String,
        end: Int
    ): Uri {
        val request = Request.Builder().url(url.trim()).get().build()
        val call = httpClient.newCall(request)
        activeCall = call
        call.execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("download failed with code ${response.code}")
            }
            val body = response.body ?: throw IOException("response body is empty")
            val inputStream = body.byteStream()
            val contentLength = body.contentLength()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToScopedMediaStore(inputStream, contentLength, displayName, mimeType, 0, end)
            } else {
                saveToLegacyMediaStore(inputStream, contentLength, displayName, mimeType, 0, end)
            }
        }
    }

    /**
     * IS_PENDING 1 keeps the new row hidden from other apps until writing finishes and it is
     * cleared to 0; the file lands in a "音控" subfolder of Music.
     */
    private suspend fun saveToScopedMediaStore(
        stream: InputStream,
        length: Long,
        displayName: String,
        mimeType: String,
        start: Int,
        end: Int
    ): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MUSIC}/音控")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val outputUri = appContext.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("create media file failed")
        try {
            // Thrown inside the try so a row that cannot be opened is still deleted.
            val outputStream = appContext.contentResolver.openOutputStream(outputUri)
                ?: throw IOException("open media file failed")
            stream.use { input ->
                outputStream.use { output ->
                    copyToOutput(input, output, length, start, end)
                }
            }
            appContext.contentResolver.update(
                outputUri,
                ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) },
                null,
                null
            )
            return outputUri
        } catch (throwable: Throwable) {
            // Deletes the half-written entry on any failure, including cancellation, then rethrows
            // so runDownload classifies it.
            appContext.contentResolver.delete(outputUri, null, null)
            throw throwable
        }
    }

    private suspend fun saveToLegacyMediaStore(
        stream: InputStream,
        length: Long,
        displayName: String,
        mimeType: String,
        start: Int,
        end: Int
    ): Uri {
        // Prefers the first app media directory and falls back to the app's private music
        // directory; an existing file with the same name is deleted so it is overwritten.
        val baseDir = appContext.externalMediaDirs.firstOrNull()
            ?: appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            ?: throw IOException("external music directory is unavailable")
        val targetDir = File(baseDir, "音控").apply { mkdirs() }
        val targetFile = File(targetDir, displayName)
        if (targetFile.exists()) {
            targetFile.delete()
        }
        try {
            stream.use { input ->
                FileOutputStream(targetFile).use { output ->
                    copyToOutput(input, output, length, start, end)
                }
            }
            // Waits for the media scanner callback; if the scan yields no Uri, a FileProvider Uri
            // using the "<package>.provider" authority is returned instead.
            return suspendCancellableCoroutine<Uri?> { continuation ->
                MediaScannerConnection.scanFile(
                    appContext,
                    arrayOf(targetFile.absolutePath),
                    arrayOf(mimeType)
                ) { _, scannedUri ->
                    continuation.resume(scannedUri)
                }
            } ?: FileProvider.getUriForFile(
                appContext,
                "${appContext.packageName}.provider",
                targetFile
            )
        } catch (throwable: Throwable) {
            targetFile.delete()
            throw throwable
        }
    }

    /**
     * Copies in buffer-sized chunks and maps bytes read into the start..end progress range; e.g.
     * start 60, end 100, length 1000, 250 bytes read gives 25 percent, 0.25 × 40 = 10, so progress
     * 70.
     */
    private suspend fun copyToOutput(
        stream: InputStream,
        stream1: OutputStream,
        length: Long,
        start: Int,
        end: Int
    ) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var readLength: Int
        var totalRead = 0L
        var lastProgress = start

        while (true) {
            // Both the flag and the coroutine state are checked before every read, so a cancel
            // takes effect within one buffer.
            if (cancelled) {
                throw CancellationException("download cancelled")
            }
            currentCoroutineContext().ensureActive()
            readLength = stream.read(buffer)
            if (readLength == -1) {
                break
            }
            stream1.write(buffer, 0, readLength)
            totalRead += readLength

            if (length > 0) {
                val progress = (start + ((totalRead * 100L / length).toInt() / 100f) * (end - start))
                    .toInt()
                    .coerceIn(start, end)
                // The dialog is updated only when the integer value changes, limiting switches to
                // the main thread.
                if (progress != lastProgress) {
                    lastProgress = progress
                    updateProgress(progress, null)
                }
            }
        }

        stream1.flush()
        // Forces the bar to end even when the length was unknown and no intermediate updates ran.
        updateProgress(end, null)
    }

    /**
     * Suspends until the asynchronous FFmpeg session finishes; a cancel return code becomes a
     * CancellationException, so runDownload reports Cancelled.
     */
    private suspend fun executeFFmpegCommand(command: String) {
        suspendCancellableCoroutine { continuation ->
            val session = FFmpegKit.executeAsync(command) { session ->
                if (continuation.isCancelled) {
                    // A continuation that was already cancelled must not be resumed again.
                    return@executeAsync
                }

                if (ReturnCode.isSuccess(session.returnCode)) {
                    continuation.resume(Unit)
                } else if (ReturnCode.isCancel(session.returnCode)) {
                    continuation.resumeWithException(CancellationException("ffmpeg cancelled"))
                } else {
                    continuation.resumeWithException(
                        IOException("ffmpeg failed with code ${session.returnCode}: ${session.failStackTrace}")
                    )
                }
            }
            // Stored so cancelActiveDownload can stop the native session; invokeOnCancellation
            // covers cancellation of the coroutine itself.
            ffmpegSessionId = session.sessionId

            continuation.invokeOnCancellation {
                FFmpegKitConfig.nativeFFmpegCancel(session.sessionId)
            }
        }
    }

    /**
     * The dialog is a UI object, so updates are switched to the main thread; a null message leaves
     * the text unchanged.
     */
    private suspend fun updateProgress(progress: Int, message: String?) {
        withContext(Dispatchers.Main) {
            progressDialog?.setProgress(progress)
            message?.let { progressDialog?.setMessage(it) }
        }
    }

    /**
     * Called from the dialog's cancel button and at the start of each download; the flag is set
     * first so the errors that follow from aborting the call are reported as a cancel.
     */
    fun cancelActiveDownload() {
        cancelled = true
        activeCall?.cancel()
        activeCall = null
        ffmpegSessionId?.let(FFmpegKitConfig::nativeFFmpegCancel)
        ffmpegSessionId = null
        activeJob?.cancel()
        activeJob = null
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Replaces characters not allowed in file names with underscores and falls back to "歌曲" when
     * nothing is left; e.g. "A/B: live" becomes "A_B_ live.mp3".
     */
    private fun buildFileName(title: String, extension: String): String {
        val normalizedTitle = title.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim().ifBlank { "歌曲" }
        return "$normalizedTitle.$extension"
    }

}
