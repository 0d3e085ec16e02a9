/*
 * Maps a playback time in milliseconds to the index of the lyric line to highlight. The
 * constructor copies the list and precomputes the indices of playable lines with a non-negative
 * start time, and findPlaybackIndex scans only those.
 */
package com.galnelio.createmusic.common.model

/**
 * 统一约定歌词播放时间轴。
 */
class LyricTimeline(items: List<LyricScrollModel>) {

    private companion object {
        const val NO_INDEX = -1
    }

    val lyrics: List<LyricScrollModel> = items.toList()

    val firstPlayableIndex: Int =
        lyrics.indexOfFirst { LyricScrollModel.isPlayableLyric(it.text) }

    private val timedIndices: List<Int> =
        lyrics.indices.filter { index ->
            val item = lyrics[index]
            item.startTime >= 0 && LyricScrollModel.isPlayableLyric(item.text)
        }

    private val firstTimedIndex: Int = timedIndices.firstOrNull() ?: NO_INDEX

    private val lastTimedIndex: Int = timedIndices.lastOrNull() ?: NO_INDEX

    /**
     * 根据播放时间找到应该高亮的歌词下标。
     *
     * [selectFirstBeforeStart] 为 true 时，
     * 第一句还没到 startTime 时先停在第一句。
     */
    fun findPlaybackIndex(timeMs: Long, selectFirstBeforeStart: Boolean = false): Int {
        // Scans timed lines in list order and returns the first whose window from startTime to
        // endTime contains timeMs; with lines at 0–2000 and 2000–5000, time 2000 picks the second.
        timedIndices.forEach { index ->
            val current = lyrics[index]
            // 最后一句带时间的歌词不看结束时间
            if (timeMs >= current.startTime && (index == lastTimedIndex || timeMs < current.endTime)) {
                return index
            }
        }

        // Reached only when no window matched, as before the first start or in a gap between
        // lines.
        if (selectFirstBeforeStart &&
            firstTimedIndex != NO_INDEX &&
            timeMs <= lyrics[firstTimedIndex].startTime
        ) {
            return firstTimedIndex
        }

        // Also returned when no line is timed.
        return NO_INDEX
    }
}
