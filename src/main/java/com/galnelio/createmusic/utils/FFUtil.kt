/*
 * Wraps FFmpegKit, FFprobeKit and LAME for the app's audio and video work: probing duration,
 * trimming audio, encoding PCM to MP3, and running commands that fall back through a list of
 * encoders. The encoder fallback methods put one encoder string into a base command and call
 * runFfmpegCommand. On failure they recurse with the next index until the list runs out.
 * runFfmpegCommand probes the duration of the given media path, turns FFmpeg statistics into
 * progress from 0 to 1, and posts every callback to the main thread. The statistics callback is
 * one global FFmpegKitConfig setting, so a later command replaces the progress handler of an
 * earlier one.
 */
package com.galnelio.createmusic.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.naman14.androidlame.AndroidLame
import com.naman14.androidlame.LameBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object FFUtil {

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Outcome of a command run without progress. */
    interface FFmpegExecutionCallback {
        fun onExecutionSuccess()
        fun onExecutionFailure()
    }

    @Keep
    interface Callback {
        fun onSuccess(path: String)
        fun onFailure(errMsg: String)
        fun onProgressUpdate(progress: Float)
    }

    /**
     * Backslashes are escaped first, so the backslashes added for colons and quotes are not
     * doubled again. For example, a:b'c becomes a\:b\'c, and all other characters pass through
     * unchanged.
     */
    fun escapeDrawText(text: String): String {
        return text
            .replace("\\", "\\\\")
            .replace(":", "\\:")
            .replace("'", "\\'")
    }

    fun findSystemFont(): String? {
        val preferred = listOf(
            "/system/fonts/NotoSansCJK-Regular.ttc",
            "/system/fonts/DroidSansFallback.ttf",
            "/system/fonts/Roboto-Regular.ttf",
            "/system/fonts/DroidSans.ttf"
        )
        // Returns the first preferred font path that exists, checked in list order, and falls
        // through to null when none of them exists.
        for (path in preferred) {
            if (CommonUtils.fileExists(path)) return path
        }
        try {
            val dirs = File("/system/fonts").listFiles()
            dirs?.forEach {
                it.absolutePath
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Asks FFprobe for the duration of the first audio stream in seconds and converts it to
     * milliseconds, so output 12.345 gives 12345. If that output is not a number, it uses the
     * container duration instead. An unparsable result or any exception gives 0, which
     * runFfmpegCommand treats as unknown, and then no progress is sent.
     */
    fun getMediaDurationMs(mediaPath: String): Long {
        return try {
            val duration = FFprobeKit.execute(
                "-v error -select_streams a:0 -show_entries stream=duration -of default=noprint_wrappers=1:nokey=1 \"$mediaPath\""
            )
            val durationOutput = duration.getOutput()?.trim().orEmpty()
            val durationSeconds = durationOutput.toDoubleOrNull()
            if (durationSeconds != null) {
                (durationSeconds * 1000).toLong()
            } else {
                val formatDuration = FFprobeKit.execute(
                    "-v error -show_entries format=duration -of default=noprint_wrappers=1:nokey=1 \"$mediaPath\""
                )
                val formatOutput = formatDuration.getOutput()?.trim().orEmpty()
                val formatSeconds = formatOutput.toDoubleOrNull() ?: 0.0
                (formatSeconds * 1000).toLong()
            }
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Each call makes a new UTF-8 file under cache/ffmpeg_drawtext, named with System.nanoTime().
     * Nothing in this method deletes it.
     */
    fun writeTextToTempFile(text: String): File {
        val dir = File(CTMApplication.instance.cacheDir, "ffmpeg_drawtext")
        if (!dir.exists()) dir.mkdirs()
        val textFile = File(dir, "text_${System.nanoTime()}.txt")
        textFile.writeText(text, Charsets.UTF_8)
        return textFile
    }

    /**
     * Returns at once, while the copy runs on executor. onResult is called on that background
     * thread, not on the main thread. Only the application context is captured, so the job holds
     * no reference to the passed context.
     */
    fun copyUriToFile(context: Context, sourceUri: Uri, outputFile: File, onResult: (Boolean) -> Unit) {
        val appContext = context.applicationContext
        executor.execute {
            // 在后台线程把 Uri 的内容复制到目标文件
            val success = try {
                // openInputStream can return null, and the elvis operator turns that case into
                // false.
                appContext.contentResolver.openInputStream(sourceUri)?.use { input ->
                    FileOutputStream(outputFile).use { output -> input.copyTo(output) }
                    true
                } ?: false
            } catch (_: Exception) {
                false
            }
            onResult(success)
        }
    }

    /**
     * Expects 16-bit little-endian mono PCM at 44100 Hz and writes 128 kbps mono MP3 at the same
     * rate. A missing or empty input returns without creating the output file.
     */
    fun encodePcmToMp3(pcmFile: File, mp3File: File) {
        if (!pcmFile.exists() || pcmFile.length() == 0L) {
            return
        }
        val lameBuilder = LameBuilder().apply {
            inSampleRate = 44100
            outSampleRate = 44100
            outChannel = 1
            outBitrate = 128
        }
        val androidLame = AndroidLame(lameBuilder)
        // Each 8192-byte read holds up to 4096 samples, and the MP3 buffer has the same byte size
        // to hold one chunk's encoded output.
        val buffer = ByteArray(8192)
        val shortBuffer = ShortArray(buffer.size / 2)
        val mp3Buffer = ByteArray(buffer.size)

        FileInputStream(pcmFile).use { input ->
            FileOutputStream(mp3File).use { output ->
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } > 0) {
                    ByteBuffer.wrap(buffer, 0, bytesRead)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer()
                        .get(shortBuffer, 0, bytesRead / 2)
                    // The same samples are passed as both the left and right channel, and the
                    // count is bytesRead / 2. For example, a full 8192-byte read encodes 4096
                    // samples.
                    val mp3Bytes = androidLame.encode(shortBuffer, shortBuffer, bytesRead / 2, mp3Buffer)
                    if (mp3Bytes > 0) {
                        output.write(mp3Buffer, 0, mp3Bytes)
                    }
                }
                // flush writes out the frames LAME still holds after the last chunk; without it,
                // the end of the audio would be missing.
                val finalBytes = androidLame.flush(mp3Buffer)
                if (finalBytes > 0) {
                    output.write(mp3Buffer, 0, finalBytes)
                }
            }
        }
        androidLame.close()
    }

    /**
     * An empty range or a missing or empty input calls onResult(false) right away on the caller's
     * thread. Otherwise the result comes later from the FFmpegKit session callback and is not
     * posted to the main thread here.
     */
    fun trimAudioFile(inputPath: String, outputPath: String, startMs: Long, endMs: Long, onResult: (Boolean) -> Unit) {
        // This runs before the checks, so the output directory is created even when the call is
        // rejected.
        File(outputPath).parentFile?.mkdirs()
        if (endMs <= startMs) {
            onResult(false)
            return
        }
        val inputFile = File(inputPath)
        if (!inputFile.exists() || inputFile.length() == 0L) {
            onResult(false)
            return
        }
        // Milliseconds become seconds for -ss and -t, so 1500 to 4000 gives -ss 1.5 -t 2.5. A
        // range shorter than 50 ms is widened to 0.05 s.
        val ss = startMs / 1000.0
        val durationSeconds = (endMs - startMs) / 1000.0
        val clampedDuration = durationSeconds.coerceAtLeast(0.05)
        // -c copy copies the stream without re-encoding, and make_zero shifts the output
        // timestamps so they start at zero.
        val cmd = "-y -ss $ss -i \"$inputPath\" -t $clampedDuration -c copy -avoid_negative_ts make_zero \"$outputPath\""

        FFmpegKit.executeAsync(cmd) { session ->
            val output = File(outputPath)
            // Success needs a completed session, a success return code and an output file that
            // exists and is not empty.
            val ok = (session.state == com.arthenica.ffmpegkit.SessionState.COMPLETED
                    && com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.returnCode)
                    && output.exists()
                    && output.length() > 0)

            if (ok) {
                onResult(true)
            } else {
                // When the stream copy fails, the same range is tried once more with AAC
                // re-encoding at 128k into the same output path. The result of that retry is
                // final.
                val shortDur = clampedDuration.coerceAtLeast(0.05)
                FFmpegKit.executeAsync(
                    "-y -ss $ss -i \"$inputPath\" -t $shortDur -c:a aac -b:a 128k \"$outputPath\""
                ) { retrySession ->
                    val retryOutput = File(outputPath)
                    val retryOk = (retrySession.state == com.arthenica.ffmpegkit.SessionState.COMPLETED
                            && com.arthenica.ffmpegkit.ReturnCode.isSuccess(retrySession.returnCode)
                            && retryOutput.exists()
                            && retryOutput.length() > 0)
                    onResult(retryOk)
                }
            }
        }
    }

    /**
     * Tries the encoders in list order. Each entry is placed in front of every "-c:a" in
     * baseCommand, so the base command needs that audio option. On failure it recurses with index
     * + 1 and passes on the error. After the last encoder fails, it reports that last error or a
     * default message. outputPath is passed to runFfmpegCommand as the media whose duration drives
     * progress.
     */
    fun tryCreateVideoEncoder(
        encoders: List<String>,
        callback: Callback,
        baseCommand: String,
        outputPath: String,
        index: Int,
        lastErr: String?
    ) {
        if (index >= encoders.size) {
            callback.onFailure(lastErr ?: "创建视频失败：编码器不可用")
            return
        }
        val encoder = encoders[index]
        val command = baseCommand.replace("-c:a", "$encoder -c:a")
        runFfmpegCommand(command, outputPath, object : Callback {
            override fun onSuccess(path: String) {
                callback.onSuccess(path)
            }
            override fun onFailure(errMsg: String) {
                tryCreateVideoEncoder(encoders, callback, baseCommand, outputPath, index + 1, errMsg)
            }
            override fun onProgressUpdate(progress: Float) {
                callback.onProgressUpdate(progress)
            }
        })
    }

    /** A video of the still image over the audio, as long as the audio. */
    fun createImageVideo(audioPath: String, imagePath: String, outputPath: String, callback: Callback) =
        tryCreateVideoEncoder(
            listOf("-c:v h264_mediacodec -b:v 1M", "-c:v libx264 -preset veryfast -tune stillimage", "-c:v mpeg4 -q:v 5"),
            callback,
            "-loop 1 -i \"$imagePath\" -i \"$audioPath\" -pix_fmt yuv420p -c:a aac -b:a 192k -shortest -y \"$outputPath\"",
            audioPath, 0, null
        )

    /**
     * Does the same trim but maps the Boolean result onto FFmpegExecutionCallback.
     */
    fun trimAudioFile(inputPath: String, outputPath: String, startMs: Long, endMs: Long, callback: FFmpegExecutionCallback) =
        trimAudioFile(inputPath, outputPath, startMs, endMs) { ok -> if (ok) callback.onExecutionSuccess() else callback.onExecutionFailure() }

    /**
     * Works like tryCreateVideoEncoder, except the encoder replaces a %ENCODER% placeholder. The
     * cleanupFiles are deleted only after the first success or after every encoder has failed, so
     * the files stay in place between attempts.
     */
    fun tryAddLyricsEncoder(
        encoders: List<String>,
        callback: Callback,
        baseCommand: String,
        outputPath: String,
        cleanupFiles: ArrayList<File>,
        index: Int,
        lastErr: String?
    ) {
        if (index >= encoders.size) {
            cleanupFiles.forEach { if (it.exists()) it.delete() }
            callback.onFailure(lastErr ?: "处理失败：编码器不可用")
            return
        }
        val encoder = encoders[index]
        val command = baseCommand.replace("%ENCODER%", encoder)
        runFfmpegCommand(command, outputPath, object : Callback {
            override fun onSuccess(path: String) {
                cleanupFiles.forEach { if (it.exists()) it.delete() }
                callback.onSuccess(path)
            }
            override fun onFailure(errMsg: String) {
                tryAddLyricsEncoder(encoders, callback, baseCommand, outputPath, cleanupFiles, index + 1, errMsg)
            }
            override fun onProgressUpdate(progress: Float) {
                callback.onProgressUpdate(progress)
            }
        })
    }

    /**
     * Exceptions during setup clear the global statistics callback and report failure on the main
     * thread.
     */
    fun runFfmpegCommand(command: String, mediaPath: String, callback: Callback) {
        try {
            // FFprobe runs synchronously on the calling thread before FFmpeg starts.
            val totalDurationMs = getMediaDurationMs(mediaPath)
            val mainHandler = Handler(Looper.getMainLooper())

            // 依据已处理时长与总时长换算进度
            FFmpegKitConfig.enableStatisticsCallback { statistics ->
                if (totalDurationMs > 0) {
                    // Statistics time is the processed time in milliseconds. For example, 15000 of
                    // 60000 gives 0.25, clamped to the range 0 to 1.
                    val progress = (statistics.time / totalDurationMs).toFloat().coerceIn(0f, 1f)
                    mainHandler.post { callback.onProgressUpdate(progress) }
                }
            }

            // parseArguments splits the command while keeping quoted paths whole.
            FFmpegKit.executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command)) { session ->
                // 输出路径取自命令中最后一个带引号的参数
                val resultPath = extractQuotedValue(command)
                mainHandler.post {
                    // Success needs a success return code and a quoted value in the command. For
                    // the commands built in this object, that value is the quoted output path at
                    // the end.
                    if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.returnCode) && resultPath != null) {
                        callback.onSuccess(resultPath)
                    } else {
                        callback.onFailure(session.failStackTrace ?: "处理失败")
                    }
                }
            }
        } catch (e: Exception) {
            FFmpegKitConfig.enableStatisticsCallback(null)
            Handler(Looper.getMainLooper()).post { callback.onFailure(e.message ?: "处理失败") }
        }
    }

    /**
     * Returns the text between the last two double quotes, so -i "a.mp3" -y "out.mp4" gives
     * out.mp4. It returns null when there is no quote, when the last quote is at index 0, or when
     * only one quote exists.
     */
    fun extractQuotedValue(output: String): String? {
        val end = output.lastIndexOf('"')
        if (end <= 0) return null
        val start = output.lastIndexOf('"', end - 1)
        if (start < 0) return null
        return output.substring(start + 1, end)
    }

}
