/*
 * Holds the result of a lyric check: a validity flag, optional error text, and process codes that
 * getProcessStr turns into button labels.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class CheckLyricModel(
    val isValidated: Boolean,
    val errorContent: String? = "",
    val processes: ArrayList<Int>? = null
) : Serializable {

    // Maps a follow-up process code to its button label
    fun getProcessStr(process: Int?): String {
        // Null and any code outside 0 to 3 get the default label.
        return when (process) {
            0 -> "修改歌词"
            1 -> "继续生成"
            2 -> "AI歌词优化"
            3 -> "切换主题写歌"
            else -> "确定"
        }
    }
}
