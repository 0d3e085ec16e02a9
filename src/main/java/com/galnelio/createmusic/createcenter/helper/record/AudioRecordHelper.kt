/*
 * Owns one AudioRecord per take and a dedicated thread that reads buffers, writes them to
 * outputFile and reports the elapsed time and peak level directly from that thread. The state
 * field is driven only by the public methods on the caller's thread, and the loop shares just the
 * volatile running flag. stopRecording clears the flag and joins the thread, so the file is closed
 * before listeners hear of the stop. release ends any take and drops posted callbacks, after which
 * start calls are ignored.
 */
package com.galnelio.createmusic.createcenter.helper.record

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * Records the microphone as 16-bit mono 44.1 kHz PCM into [outputFile] (overwritten on each
 * start). State changes are reported on the main thread; amplitude updates come from the
 * recording thread, with the elapsed time of the take in ms and the buffer peak scaled to 0..1.
 */
class AudioRecordHelper(
    private val context: Context,
    private val outputFile: File,
    private val listener: Listener
) {
    interface Listener {
        fun onRecordingStateChanged(isRecording: Boolean)
        fun onAmplitudeUpdate(elapsedMs: Long, amplitude: Float)
        fun onError(e: Throwable)
    }

    enum class State { IDLE, RECORDING, STOPPED, RELEASED }

    /**
     * IDLE and STOPPED allow a new take; RELEASED is final.
     */
    var state: State = State.IDLE

    private val mainHandler = Handler(Looper.getMainLooper())
    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null
    @Volatile
    private var running = false

    @SuppressLint("MissingPermission")
    fun startRecording() {
        // A take can start again from STOPPED, and doing so overwrites the previous file.
        if (state == State.RECORDING || state == State.RELEASED) return
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        val bufferSize = if (minBuffer > 0) minBuffer else 4096
        // A construction failure is reported synchronously on the calling thread and leaves state
        // unchanged.
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize * 2)
        } catch (e: Throwable) {
            listener.onError(e)
            return
        }
        audioRecord = record
        running = true
        state = State.RECORDING
        listener.onRecordingStateChanged(true)
        // The recorder is handed to the loop directly, so the loop never reads audioRecord.
        thread = Thread({ recordLoop(record, bufferSize) }, "AudioRecordHelper").also { it.start() }
    }

    private fun recordLoop(record: AudioRecord, bufferSize: Int) {
        val buffer = ShortArray(bufferSize / 2)
        val bytes = ByteArray(buffer.size * 2)
        var samplesWritten = 0L
        try {
            outputFile.parentFile?.mkdirs()
            FileOutputStream(outputFile, false).use { out ->
                record.startRecording()
                while (running) {
                    val read = record.read(buffer, 0, buffer.size)
                    // Throwing routes the error code to onError on the main thread and still
                    // releases the recorder; state stays RECORDING until stopRecording is called.
                    if (read < 0) throw IllegalStateException("AudioRecord read error $read")
                    if (read == 0) continue
                    var peak = 0
                    for (i in 0 until read) {
                        val v = buffer[i].toInt()
                        bytes[i * 2] = (v and 0xFF).toByte()
                        bytes[i * 2 + 1] = ((v shr 8) and 0xFF).toByte()
                        if (abs(v) > peak) peak = abs(v)
                    }
                    out.write(bytes, 0, read * 2)
                    samplesWritten += read
                    // Elapsed time is samples * 1000 / 44100, so 22 050 samples gives 500 ms. This
                    // runs on the recording thread, so listeners must switch threads themselves
                    // for UI work.
                    listener.onAmplitudeUpdate(samplesWritten * 1000 / SAMPLE_RATE, peak / 32768f)
                }
            }
        } catch (e: Throwable) {
            running = false
            mainHandler.post { listener.onError(e) }
        } finally {
            runCatching { record.stop() }
            runCatching { record.release() }
        }
    }

    /**
     * Stops the take and waits for the file to be complete before reporting the new state.
     */
    fun stopRecording() {
        if (state != State.RECORDING) return
        running = false
        val t = thread
        // The join is skipped when called from the recording thread itself, and the 2 s cap bounds
        // the wait if a read blocks.
        if (t != null && t !== Thread.currentThread()) {
            runCatching { t.join(2000) }
        }
        thread = null
        audioRecord = null
        state = State.STOPPED
        // Reports at once when already on the main thread and posts otherwise, so the listener
        // always hears on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onRecordingStateChanged(false)
        } else {
            mainHandler.post { listener.onRecordingStateChanged(false) }
        }
    }

    fun release() {
        if (state == State.RECORDING) stopRecording()
        state = State.RELEASED
        // Drops pending onError and state posts so no callback arrives after release.
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val SAMPLE_RATE = 44100
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }
}
