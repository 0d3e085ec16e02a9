/*
 * Runs FFmpeg synchronously to decode any input into a temporary raw little-endian 16-bit mono PCM
 * file at SAMPLE_RATE. It then reads that file back whole and splits the samples into resolution
 * equal buckets, and each bucket's largest absolute sample becomes one bar. Duration is the sample
 * count divided by the rate, so it is measured from decoded data rather than from container
 * metadata. The temp file is deleted in every case, including a failed decode. extractSuspend only
 * moves the same blocking work onto the IO dispatcher.
 */
package com.galnelio.createmusic.createcenter.helper

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * Decodes an audio file with FFmpeg to 8 kHz mono 16-bit PCM and reduces it to a peak waveform.
 */
object FFmpegWaveformExtractor {
    private const val SAMPLE_RATE = 8000

    /**
     * durationSeconds is the decoded length; waveformData holds [resolution] peaks scaled to 0..1.
     */
    data class Result(val durationSeconds: Float, val waveformData: List<Float>)

    suspend fun extractSuspend(file: File, resolution: Int): Result = withContext(Dispatchers.IO) {
        extract(file, resolution)
    }

    fun extract(file: File, resolution: Int): Result {
        if (!file.exists()) throw IOException("file not found: ${file.absolutePath}")
        val pcm = File.createTempFile("waveform_", ".pcm")
        try {
            val session = FFmpegKit.execute(
                "-y -i \"${file.absolutePath}\" -vn -ac 1 -ar $SAMPLE_RATE -f s16le -acodec pcm_s16le \"${pcm.absolutePath}\""
            )
            if (!ReturnCode.isSuccess(session.returnCode)) {
                throw IOException("ffmpeg decode failed: ${file.absolutePath}")
            }
            val bytes = pcm.readBytes()
            val samples = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            val count = samples.remaining()
            val duration = count.toFloat() / SAMPLE_RATE
            // Zero samples or a non-positive resolution still return the measured duration, with
            // no bars; the voice clone helpers call with resolution 1 only to get the duration.
            if (count == 0 || resolution <= 0) return Result(duration, emptyList())
            val peaks = FloatArray(resolution)
            for (i in 0 until resolution) {
                // Bucket bounds use Long math so i * count cannot overflow Int. With count 10 and
                // resolution 4 the buckets are 0..2, 2..5, 5..7 and 7..10. When resolution exceeds
                // count, to is forced to from + 1, so every bucket reads at least one sample; it
                // is then capped at count.
                val from = (i.toLong() * count / resolution).toInt()
                val to = maxOf(from + 1, ((i + 1).toLong() * count / resolution).toInt()).coerceAtMost(count)
                var peak = 0
                for (j in from until to) {
                    val v = abs(samples.get(j).toInt())
                    if (v > peak) peak = v
                }
                // Dividing by 32768 maps the largest magnitude, 32768 from Short.MIN_VALUE, to
                // exactly 1.
                peaks[i] = peak / 32768f
            }
            return Result(duration, peaks.toList())
        } finally {
            pcm.delete()
        }
    }
}
