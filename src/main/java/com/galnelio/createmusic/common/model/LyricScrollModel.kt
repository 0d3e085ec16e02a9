/*
 * Turns lyric lines plus an optional JSON WorkData payload into a list of timed lines in
 * milliseconds. The first getLyrics splits raw text on newlines and pairs each line with start and
 * end seconds by index. The second takes sentences from WorkInfo2Model and keeps only increasing
 * start times on playable lines. It then derives each end from the next later start and gives the
 * last timed line a fixed span. If parsing or building throws, both fall back to every line with
 * zero timings.
 */
package com.galnelio.createmusic.common.model

import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class LyricScrollModel(val text: String, val startTime:Long,val endTime:Long) : Serializable {
    companion object {
        /**
         * Matches a whole trimmed line wrapped in [ ] or 【 】 with at least one character inside,
         * for example "[Chorus]".
         */
        private val SECTION_PATTERN = Regex("""^(?:\[[^]]+]|【[^】]+】)$""")

        @JvmStatic
        fun getLyrics(lyric: String, data: String?): List<LyricScrollModel> {
            val lyricLines = lyric.split("\n")
            val list = mutableListOf<LyricScrollModel>()
            try {
                val workData: WorkData? = if (data != null) {
                    GsonUtil.getGson().fromJson(
                        data,
                        object : TypeToken<WorkData>() {}.type
                    )
                } else {
                    null
                }
                lyricLines.forEachIndexed { index, s ->
                    list.add(
                        LyricScrollModel(
                            s,
                            ((workData?.customLyricTimings?.getOrNull(index) ?: 0f) * 1000f).toLong(),
                            ((workData?.customLyricEndTimings?.getOrNull(index) ?: 0f)*1000).toLong()
                        )
                    )
                }
            } catch (e: Exception) {
                // Fallback keeps every line with start and end 0.
                lyricLines.forEachIndexed { index, s ->
                    list.add(LyricScrollModel(s,0,0))
                }
            }
            return list
        }

        @JvmStatic
        fun getLyrics(workInfo: WorkInfo2Model): List<LyricScrollModel> {
            val list = mutableListOf<LyricScrollModel>()
            try {
                val workData = workInfo.data.let { data ->
                    GsonUtil.getGson().fromJson(data, object : TypeToken<WorkData>() {}.type) as WorkData?
                }

                val sourceLines = workInfo.lyric?.sentences.orEmpty()
                var lastTime = -1L
                sourceLines.forEachIndexed { index, text ->
                    val startMs = workData?.customLyricTimings?.getOrNull(index)
                        ?.let { (it * 1000f).toLong() }
                    // Timed playable lines must start strictly later than the last kept start, or
                    // they get -1. For example, timings 1.0, 0.5 and 2.0 on three playable lines
                    // give 1000, -1 and 2000.
                    val normalizedStartMs = startMs
                        ?.takeIf { isPlayableLyric(text) && it >= 0L && it > lastTime }
                        ?.also { lastTime = it }
                        ?: -1L
                    list.add(
                        LyricScrollModel(
                            text,
                            normalizedStartMs,
                            0L
                        )
                    )
                }
                // End is the first later start greater than this one, or 0 if none. For starts
                // 1000, -1 and 2000 this gives ends 2000, 2000 and 0.
                list.forEachIndexed { index, model ->
                    val nextTime = list.asSequence()
                        .drop(index + 1)
                        .map { it.startTime }
                        .firstOrNull { it > model.startTime }
                        ?: 0L
                    list[index] = LyricScrollModel(model.text, model.startTime, nextTime)
                }
                if (list.isNotEmpty()) {
                    // indexOfLast returns -1 when no line is timed, so getOrNull yields null and
                    // nothing changes.
                    val lastIndex = list.indexOfLast { it.startTime >= 0L }
                    val lastModel = list.getOrNull(lastIndex)
                    if (lastModel != null) {
                        // The last timed line gets a 5000 ms span, so a start of 2000 ends at
                        // 7000.
                        val singleLineDurationMs = 5000L
                        list[lastIndex] = LyricScrollModel(
                            lastModel.text,
                            lastModel.startTime,
                            lastModel.startTime + singleLineDurationMs
                        )
                    }
                }
            } catch (e: Exception) {
                workInfo.lyric?.sentences.orEmpty().forEachIndexed { index, s ->
                    list.add(LyricScrollModel(s, 0L, 0L))
                }
            }
            return list
        }

        /**
         * Blank lines and section headers never get a start time.
         */
        fun isPlayableLyric(text: String): Boolean = text.isNotBlank() && !isSection(text)

        /**
         * Trims before matching, so surrounding whitespace does not stop a header from counting.
         */
        fun isSection(text: String): Boolean = text.trim().matches(SECTION_PATTERN)
    }
}
