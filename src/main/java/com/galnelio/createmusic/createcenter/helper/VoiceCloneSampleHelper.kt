/*
 * Re-encodes the source with FFmpegKit into a new timestamp-named MP3 under cache/voice_clone,
 * mono at 44.1 kHz and 128 kbit/s, on the IO dispatcher. It throws with a user-facing message when
 * the source is missing or empty, or when FFmpeg fails or leaves an empty file; any partial output
 * is deleted first. The length comes from decoding the new MP3 again with one bar.
 */
package com.galnelio.createmusic.createcenter.helper

import android.content.Context
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Turns a recorded or imported voice sample into an MP3 in the app cache and reads its length.
 */
class VoiceCloneSampleHelper(private val context: Context) {

    /** path is the prepared MP3, duration its length in ms. */
    data class Result(val path: String, val duration: Long)

    suspend fun prepare(path: String): Result = withContext(Dispatchers.IO) {
        val source = File(path)
        if (!source.exists() || source.length() == 0L) error("音色样本文件不存在")
        val dir = File(context.cacheDir, "voice_clone").apply { mkdirs() }
        val output = File(dir, "voice_sample_${System.currentTimeMillis()}.mp3")
        val session = FFmpegKit.execute(
            "-y -i \"${source.absolutePath}\" -vn -ac 1 -ar 44100 -b:a 128k \"${output.absolutePath}\""
        )
        if (!ReturnCode.isSuccess(session.returnCode) || !output.exists() || output.length() == 0L) {
            output.delete()
            error("音色样本处理失败，请重试")
        }
        /**
         * Float seconds times 1000 are truncated, so 12.3456 s becomes 12345 ms.
         */
        val duration = (FFmpegWaveformExtractor.extract(output, 1).durationSeconds * 1000).toLong()
        Result(output.absolutePath, duration)
    }
}
