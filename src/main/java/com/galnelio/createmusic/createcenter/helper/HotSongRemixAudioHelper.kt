/*
 * Keeps the accepted duration window in one place and reads a file's length through
 * MediaMetadataRetriever off the main thread. Any read failure becomes 0, so callers only need to
 * test the range.
 */
package com.galnelio.createmusic.createcenter.helper

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Duration rules for the hot song remix audio: it must last 30 seconds to 8 minutes.
 */
object HotSongRemixAudioHelper {
    const val MIN_DURATION_MS = 30_000L
    const val MAX_DURATION_MS = 8 * 60_000L

    /**
     * Both bounds are inclusive, so exactly 30 000 ms and 480 000 ms pass, and a 0 from a failed
     * read always fails.
     */
    fun isDurationInRange(durationMs: Long): Boolean =
        durationMs in MIN_DURATION_MS..MAX_DURATION_MS

    fun isDurationValid(durationMs: Long): Boolean = isDurationInRange(durationMs)

    /**
     * Reads the file's duration in milliseconds; 0 when it can't be read.
     */
    suspend fun readDurationMs(path: String): Long = withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            runCatching { retriever.release() }
        }
    }
}
