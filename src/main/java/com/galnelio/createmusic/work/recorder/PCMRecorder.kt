package com.galnelio.createmusic.work.recorder

import android.annotation.SuppressLint
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.abs

/**
 * Records the microphone into one voice track file as raw PCM (see [PCMConfig]), writing in place
 * from the current seek position, so re-recording a passage overwrites just that passage of the
 * (pre-padded) track.
 *
 * The track index comes from the file name: "voiceLeaderSing_…" is track 0, "voiceHarmonyN_…" is
 * track N.
 */
class PCMRecorder(
    @Volatile var filePath: String,
    private val scope: CoroutineScope,
    val config: PCMConfig = PCMConfig(),
) {
    /** Bytes of one channel per second (16-bit samples). */
    val channelBytesPerSecond: Int get() = config.sampleRate * config.bytesPerSample

    /** Called on the main thread with the position (ms) at which a recording pass starts. */
    var progressCallback: ((Long) -> Unit)? = null

    /** Called on the main thread with the peak level (0..1) of each recorded chunk. */
    var amplitudeCallback: ((Float) -> Unit)? = null

    @Volatile
    var recording = false
        private set

    @JvmField
    @Volatile
    var paused = false

    @Volatile
    private var writeOffset = 0L
    private var job: Job? = null

    @Volatile
    private var session = 0

    /** Track index of [filePath]. */
    fun parseFileIndex(): Int {
        val name = File(filePath).name
        if (name.startsWith("voiceLeaderSing")) return 0
        val underscore = name.indexOf('_')
        val digit = if (underscore > 0) name[underscore - 1] else name.lastOrNull()
        return digit?.takeIf { it.isDigit() }?.minus('0') ?: 0
    }

    fun currentTrack(): Int = parseFileIndex()

    /** Moves the write position to [ms] (frame aligned). */
    fun seekToMillis(ms: Long) {
        val frame = config.bytesPerSample * config.channels
        val bytes = ms.coerceAtLeast(0L) * config.sampleRate / 1000L * frame
        writeOffset = bytes
    }

    @SuppressLint("MissingPermission")
    fun startRecording() {
        if (recording) return
        recording = true
        paused = false
        val startMs = writeOffset * 1000L / (config.sampleRate.toLong() * config.bytesPerSample * config.channels)
        progressCallback?.invoke(startMs)
        val previous = job
        val mySession = ++session
        job = scope.launch(Dispatchers.IO) {
            previous?.join()
            val minBuffer = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat)
            val chunk = (config.sampleRate * config.bytesPerSample * config.channels / 25).coerceAtLeast(minBuffer.coerceAtLeast(1024))
            val record = runCatching {
                AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, config.channelConfig, config.audioFormat, chunk * 2)
            }.getOrNull()
            if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
                record?.release()
                if (session == mySession) recording = false
                return@launch
            }
            val buffer = ByteArray(chunk)
            val file = File(filePath)
            file.parentFile?.mkdirs()
            try {
                RandomAccessFile(file, "rw").use { out ->
                    record.startRecording()
                    while (isActive && recording) {
                        val read = record.read(buffer, 0, buffer.size)
                        if (read <= 0) continue
                        if (paused || !isActive) continue
                        out.seek(writeOffset)
                        out.write(buffer, 0, read)
                        writeOffset += read
                        val level = peak(buffer, read)
                        withContext(Dispatchers.Main) { amplitudeCallback?.invoke(level) }
                    }
                }
            } finally {
                runCatching { record.stop() }
                record.release()
                if (session == mySession) recording = false
            }
        }
    }

    fun stopRecording() {
        recording = false
        // The cancelled job is kept, so that the next start waits for it to finish.
        job?.cancel()
    }

    fun stop() = stopRecording()

    private fun peak(buffer: ByteArray, length: Int): Float {
        var max = 0
        var i = 0
        while (i + 1 < length) {
            val sample = (buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)
            val value = abs(sample.toShort().toInt())
            if (value > max) max = value
            i += 2
        }
        return max / 32768f
    }
}
