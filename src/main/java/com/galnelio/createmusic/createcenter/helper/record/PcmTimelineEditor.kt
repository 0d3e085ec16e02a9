/*
 * Overwrites a byte range of the main PCM file in place with the start of the temp take. When the
 * position lies past the end of the main file, it pads that file with zero bytes first. Only the
 * overwritten range changes, and the main file is never truncated. mergeAtPosition runs merge on a
 * new thread and always posts onMergeFinished to the main thread, even when merge threw, so the
 * callback carries no result.
 */
package com.galnelio.createmusic.createcenter.helper.record

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.RandomAccessFile

/**
 * Writes a new take into the main 16-bit mono 44.1 kHz PCM timeline: the take replaces the main
 * audio from [timelinePositionMs] for its length, the main audio after it stays, and a gap before
 * the position is filled with silence.
 */
object PcmTimelineEditor {

    interface MergeCallback {
        fun onMergeFinished()
    }

    fun mergeAtPosition(
        mainPcm: File,
        tempPcm: File,
        timelinePositionMs: Long,
        newRecordingDurationMs: Long,
        callback: MergeCallback
    ) {
        val handler = Handler(Looper.getMainLooper())
        Thread({
            try {
                merge(mainPcm, tempPcm, timelinePositionMs, newRecordingDurationMs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            handler.post { callback.onMergeFinished() }
        }, "PcmTimelineEditor").start()
    }

    fun merge(mainPcm: File, tempPcm: File, timelinePositionMs: Long, newRecordingDurationMs: Long) {
        if (!tempPcm.exists() || tempPcm.length() == 0L) return
        // Offsets are kept on a 2-byte sample boundary.
        val position = PcmPlayerHelper.msToBytes(timelinePositionMs.coerceAtLeast(0L)) and 1L.inv()
        // The copy takes the smaller of the requested length and the temp file's whole samples:
        // asking for 2000 ms of a 1000 ms take copies 88 200 bytes.
        val wanted = PcmPlayerHelper.msToBytes(newRecordingDurationMs.coerceAtLeast(0L)) and 1L.inv()
        val length = minOf(wanted, tempPcm.length() and 1L.inv())
        if (length <= 0L) return
        mainPcm.parentFile?.mkdirs()
        RandomAccessFile(mainPcm, "rw").use { main ->
            if (main.length() < position) {
                main.seek(main.length())
                val zeros = ByteArray(8192)
                var gap = position - main.length()
                while (gap > 0) {
                    val n = minOf(gap, zeros.size.toLong()).toInt()
                    main.write(zeros, 0, n)
                    gap -= n
                }
            }
            main.seek(position)
            RandomAccessFile(tempPcm, "r").use { temp ->
                val buffer = ByteArray(8192)
                var left = length
                while (left > 0) {
                    val read = temp.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
                    // If the temp file returns nothing early, the copy stops there and fewer bytes
                    // are overwritten.
                    if (read <= 0) break
                    main.write(buffer, 0, read)
                    left -= read
                }
            }
        }
    }
}
