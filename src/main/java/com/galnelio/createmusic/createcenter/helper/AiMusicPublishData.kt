/*
 * Converts an AI music model's lyrics into a WorkData JSON string. It adds per-line start times
 * only when the timing looks complete.
 */
package com.galnelio.createmusic.createcenter.helper

import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.utils.GsonUtil

object AiMusicPublishData {

    /**
     * 构造发布 work 参数 JSON。
     * 按歌词每行的起始时间（秒）生成 customLyricTiming；
     * 除首行外若有时间为 0，则不设置 customLyricTiming；返回 WorkData 的 Gson JSON。
     */
    fun buildPublishJson(aiMusic: AiMusicModel): String {
        val workData = WorkData()
        val publishFloats = ArrayList<Float>()
        val lyrics = LyricScrollModel.getLyrics(aiMusic.lyric, aiMusic.data)
        lyrics.forEach {
            // Each startTime is divided by 1000, so 2500 becomes 2.5.
            publishFloats.add(it.startTime / 1000f)
        }
        // The first line may start at 0. A zero on any later line, as in [0, 3.2, 0], leaves the
        // timing unset, and so does an empty lyric list.
        if (publishFloats.isNotEmpty() && publishFloats.drop(1).none { it == 0f }) {
            workData.setCustomLyricTiming(ArrayList(publishFloats))
        }
        return GsonUtil.getGson().toJson(workData)
    }
}
