/*
 * Captures the microphone on an IO coroutine with AudioRecord and writes raw little-endian samples
 * to the record path, truncating it at each start. Each buffer also yields a peak level and the
 * elapsed ms, which are launched through scope. A take counter and the previous job make a new
 * start() wait for the old loop to release the microphone. They also stop a late-finishing old
 * loop from clearing the running flag of the new take.
 */
package com.galnelio.createmusic.createcenter.helper

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.galnelio.createmusic.utils.CTMFileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * Records the melody take (16-bit mono 44.1 kHz PCM) into CTMFileUtils.getRecordPath(). The take
 * ends on stop() or when the set duration is reached, which also reports onFinished. Callbacks
 * run in [scope]'s dispatcher (the main thread for a MainScope).
 */
class PCMRecordingHelper(private val scope: CoroutineScope) {
    /**
     * 0 or a negative value means no limit; any positive value ends the take once that many ms
     * have been recorded.
     */
    private var durationMs = 0
    private var onPositionChanged: ((Int) -> Unit)? = null
    private var onValueChanged: ((Float) -> Unit)? = null
    private var onFinished: (() -> Unit)? = null
    private var job: Job? = null
    @Volatile
    private var running = false
    @Volatile
    private var take = 0

    fun setDuration(durationMs: Int) {
        this.durationMs = durationMs
    }

    fun setOnPositionChanged(listener: (Int) -> Unit) {
        onPositionChanged = listener
    }

    fun setOnValueChanged(listener: (Float) -> Unit) {
        onValueChanged = listener
    }

    fun setOnFinished(listener: () -> Unit) {
        onFinished = listener
    }

    @SuppressLint("MissingPermission")
    fun start() {
        if (running) return
        running = true
        // current tags this take; only the coroutine whose tag still matches take may reset
        // running when it ends.
        val current = ++take
        val previous = job
        job = scope.launch(Dispatchers.IO) {
            // Waiting for the previous job keeps two loops from holding the microphone or writing
            // the same file at once.
            previous?.join()
            val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val bufferSize = if (minBuffer > 0) minBuffer else 4096
            var record: AudioRecord? = null
            var reachedEnd = false
            try {
                record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2)
                val buffer = ShortArray(bufferSize / 2)
                val bytes = ByteArray(buffer.size * 2)
                var samples = 0L
                FileOutputStream(CTMFileUtils.getRecordPath(), false).use { out ->
                    record.startRecording()
                    while (running && isActive) {
                        val read = record.read(buffer, 0, buffer.size)
                        // A negative read is an AudioRecord error code and ends the take without
                        // onFinished; a read of 0 just polls again.
                        if (read < 0) break
                        if (read == 0) continue
                        var peak = 0
                        for (i in 0 until read) {
                            val v = buffer[i].toInt()
                            // Each sample is written low byte first, as little-endian 16-bit PCM.
                            bytes[i * 2] = (v and 0xFF).toByte()
                            bytes[i * 2 + 1] = ((v shr 8) and 0xFF).toByte()
                            if (abs(v) > peak) peak = abs(v)
                        }
                        out.write(bytes, 0, read * 2)
                        samples += read
                        // samples * 1000 / 44100 in Long math: 44 100 samples gives 1000 ms, and
                        // long takes cannot overflow.
                        val position = (samples * 1000 / SAMPLE_RATE).toInt()
                        val value = peak / 32768f
                        scope.launch { onValueChanged?.invoke(value); onPositionChanged?.invoke(position) }
                        // True only when a limit is set and reached. With a limit of 30 000, the
                        // take stops at the first buffer whose position is 30 000 ms or more.
                        if (durationMs in 1..position) {
                            reachedEnd = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                runCatching { record?.stop() }
                runCatching { record?.release() }
                if (take == current) running = false
            }
            // onFinished fires only when the limit is reached; stop(), cancellation and errors end
            // the take silently.
            if (reachedEnd) scope.launch { onFinished?.invoke() }
        }
    }

    fun stop() {
        // Clearing running ends the loop at its next check, and cancel also makes isActive false;
        // the coroutine still runs its finally and releases the recorder.
        running = false
        job?.cancel()
    }

    companion object {
        const val SAMPLE_RATE = 44100
    }
}
