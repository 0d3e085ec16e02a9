package com.galnelio.createmusic.createcenter.helper

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import com.galnelio.createmusic.utils.CTMFileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.RandomAccessFile

/**
 * Plays the melody take (16-bit mono 44.1 kHz PCM at CTMFileUtils.getRecordPath()). pause() keeps
 * the position for play(); stop() and the end of the file go back to the start. Callbacks run in
 * [scope]'s dispatcher.
 */
class PCMPlayingHelper(private val scope: CoroutineScope) {
    private var onPositionChanged: ((Int) -> Unit)? = null
    private var onFinished: (() -> Unit)? = null
    @Volatile
    private var running = false
    @Volatile
    private var offsetBytes = 0L
    private var job: Job? = null

    fun setOnPositionChanged(listener: (Int) -> Unit) {
        onPositionChanged = listener
    }

    fun setOnProgressListener(listener: (Int) -> Unit) = setOnPositionChanged(listener)

    fun setOnFinished(listener: () -> Unit) {
        onFinished = listener
    }

    fun setOnCompletionListener(listener: () -> Unit) = setOnFinished(listener)

    /** Plays from the start. */
    fun start() {
        offsetBytes = 0L
        play()
    }

    /** Plays from where the last pause left off. */
    fun play() {
        if (running) return
        val file = CTMFileUtils.getRecordPath()
        if (!file.exists() || file.length() == 0L) return
        // The previous loop is cancelled and finishes before this one reads the position.
        val previous = job?.apply { cancel() }
        running = true
        job = scope.launch(Dispatchers.IO) {
            previous?.join()
            val minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val bufferSize = if (minBuffer > 0) minBuffer else 4096
            var track: AudioTrack? = null
            var ended = false
            try {
                track = AudioTrack.Builder()
                    .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                    .setAudioFormat(AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build()
                track.play()
                RandomAccessFile(file, "r").use { raf ->
                    if (offsetBytes >= raf.length()) offsetBytes = 0L
                    raf.seek(offsetBytes)
                    val buffer = ByteArray(bufferSize)
                    while (running && isActive) {
                        val read = raf.read(buffer)
                        if (read <= 0) {
                            ended = true
                            break
                        }
                        track.write(buffer, 0, read)
                        if (!isActive) break
                        offsetBytes += read
                        val position = (offsetBytes / 2 * 1000 / SAMPLE_RATE).toInt()
                        scope.launch { onPositionChanged?.invoke(position) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ended = true
            } finally {
                runCatching { track?.stop() }
                runCatching { track?.release() }
            }
            if (ended && running && isActive) {
                running = false
                offsetBytes = 0L
                scope.launch { onFinished?.invoke() }
            }
        }
    }

    fun pause() {
        running = false
    }

    fun stop() {
        running = false
        job?.cancel()
        offsetBytes = 0L
    }

    companion object {
        const val SAMPLE_RATE = 44100
    }
}
