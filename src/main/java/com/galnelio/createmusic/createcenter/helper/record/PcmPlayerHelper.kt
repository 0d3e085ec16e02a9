/*
 * Plays from a millisecond position by converting it to a byte offset, seeking a RandomAccessFile
 * and streaming buffers into a streaming AudioTrack on its own thread. playState is changed by the
 * control methods and, at a natural end, by a post to the main thread. The thread shares running
 * and positionMs with those methods. pause and stop join the thread before reporting, so the old
 * run writes nothing after they return.
 */
package com.galnelio.createmusic.createcenter.helper.record

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.RandomAccessFile

/**
 * Plays a 16-bit mono 44.1 kHz PCM file with AudioTrack. Listener calls and [onComplete] run on
 * the main thread.
 */
class PcmPlayerHelper(
    private val pcmFile: File,
    private val onComplete: () -> Unit,
    private val listener: OnPcmPlayerListener
) {
    interface OnPcmPlayerListener {
        fun onPlayingChanged(isPlaying: Boolean)
        fun onProgressChanged(positionMs: Long)
    }

    enum class PlayState { IDLE, PLAYING, PAUSED, STOPPED }

    var playState: PlayState = PlayState.IDLE

    private val mainHandler = Handler(Looper.getMainLooper())
    private var thread: Thread? = null
    @Volatile
    private var running = false
    @Volatile
    private var positionMs = 0L

    /** Length of the file in ms. */
    fun getDuration(): Long = bytesToMs(pcmFile.length())

    fun durationMs(): Long = getDuration()

    /** Plays from the start. */
    fun start() = playFrom(0L)

    /** Plays from [fromMs], the position the screen shows. */
    fun resume(fromMs: Long) = playFrom(fromMs)

    /**
     * Only a playing player can pause. The position is not kept here, so the caller passes it back
     * to resume.
     */
    fun pause() {
        if (playState != PlayState.PLAYING) return
        stopThread()
        playState = PlayState.PAUSED
        listener.onPlayingChanged(false)
    }

    /**
     * Always ends in STOPPED, even from IDLE or PAUSED; onPlayingChanged(false) is sent only if
     * playback was running.
     */
    fun stop() {
        if (playState == PlayState.PLAYING) {
            stopThread()
            listener.onPlayingChanged(false)
        }
        playState = PlayState.STOPPED
    }

    /**
     * Returns to IDLE without onPlayingChanged and removes queued progress and completion posts.
     */
    fun release() {
        stopThread()
        playState = PlayState.IDLE
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun playFrom(fromMs: Long) {
        if (playState == PlayState.PLAYING || !pcmFile.exists() || pcmFile.length() == 0L) return
        // A position at or past the end restarts from 0, and negative values clamp to 0; fromMs
        // 5000 on a 4000 ms file plays from the start.
        val start = if (fromMs >= getDuration()) 0L else fromMs.coerceAtLeast(0L)
        positionMs = start
        running = true
        playState = PlayState.PLAYING
        listener.onPlayingChanged(true)
        thread = Thread({ playLoop(start) }, "PcmPlayerHelper").also { it.start() }
    }

    private fun playLoop(fromMs: Long) {
        val minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val bufferSize = if (minBuffer > 0) minBuffer else 4096
        var track: AudioTrack? = null
        var finished = false
        try {
            track = AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setAudioFormat(AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build()
            track.play()
            RandomAccessFile(pcmFile, "r").use { raf ->
                var offset = msToBytes(fromMs)
                raf.seek(offset)
                val buffer = ByteArray(bufferSize)
                while (running) {
                    val read = raf.read(buffer)
                    if (read <= 0) {
                        finished = true
                        break
                    }
                    track.write(buffer, 0, read)
                    offset += read
                    // bytesToMs halves the byte count before scaling, so an odd trailing byte is
                    // dropped: 88 201 bytes gives 1000 ms.
                    positionMs = bytesToMs(offset)
                    val pos = positionMs
                    mainHandler.post { listener.onProgressChanged(pos) }
                }
            }
        } catch (e: Exception) {
            // Any exception ends the run like reaching the end of the file, so onComplete still
            // fires if nothing stopped the run.
            finished = true
        } finally {
            runCatching { track?.stop() }
            runCatching { track?.release() }
        }
        // A stop or pause clears running first, so only a natural end or an error reaches this
        // block.
        if (finished && running) {
            running = false
            // The state change and onComplete run on the main thread after the track has been
            // released.
            mainHandler.post {
                playState = PlayState.STOPPED
                listener.onPlayingChanged(false)
                onComplete()
            }
        }
    }

    private fun stopThread() {
        running = false
        val t = thread
        // Waits up to 1 s for the loop to finish its current write and release the track; the wait
        // is skipped on the play thread itself.
        if (t != null && t !== Thread.currentThread()) runCatching { t.join(1000) }
        thread = null
    }

    companion object {
        const val SAMPLE_RATE = 44100

        /**
         * Both conversions assume 2 bytes per sample at 44.1 kHz and truncate. msToBytes(1) is 88
         * bytes, but bytesToMs(88) is 0, so small values do not round-trip.
         */
        fun bytesToMs(bytes: Long): Long = bytes / 2 * 1000 / SAMPLE_RATE

        fun msToBytes(ms: Long): Long = ms * SAMPLE_RATE / 1000 * 2
    }
}
