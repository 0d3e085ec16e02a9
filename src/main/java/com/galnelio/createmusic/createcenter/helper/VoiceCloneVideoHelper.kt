/*
 * Pulls the audio out of a video with FFmpegKit into a timestamp-named MP3 under
 * cache/voice_clone, mono at 44.1 kHz and 128 kbit/s, on the IO dispatcher. It throws when the
 * file is missing or empty, or when FFmpeg fails or leaves an empty file; any partial output is
 * deleted first. The length comes from decoding the MP3 again with one bar.
 */
package com.galnelio.createmusic.createcenter.helper

import android.content.Context
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Extracts the audio track of a picked video into an MP3 in the app cache and reads its length.
 */
class VoiceCloneVideoHelper(private val context: Context) {

    /** path is the extracted MP3, duration its length in ms. */
    data class Result(val path: String, val duration: Long)

    suspend fun extract(path: String): Result = withContext(Dispatchers.IO) {
        val source = File(path)
        if (!source.exists() || source.length() == 0L) error("视频文件不存在")
        val dir = File(context.cacheDir, "voice_clone").apply { mkdirs() }
        val output = File(dir, "voice_video_${System.currentTimeMillis()}.mp3")
        val session = FFmpegKit.execute(
            "-y -i \"${source.absolutePath}\" -vn -ac 1 -ar 44100 -b:a 128k \"${output.absolutePath}\""
        )
        if (!ReturnCode.isSuccess(session.returnCode) || !output.exists() || output.length() == 0L) {
            output.delete()
            error("视频中没有可用的音频")
        }
        val duration = (FFmpegWaveformExtractor.extract(output, 1).durationSeconds * 1000).toLong()
        Result(output.absolutePath, duration)
    }
}
