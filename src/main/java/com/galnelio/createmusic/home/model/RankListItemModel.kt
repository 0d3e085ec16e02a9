package com.galnelio.createmusic.home.model

import java.io.Serializable
import java.util.ArrayList

/**
 * 榜单列表项，包含榜单列表及其类型和元数据
 *
 * 榜单类型映射：
 * - TYPE_WORK (0): 作品榜
 * - TYPE_LYRIC (1): 歌词榜
 * - TYPE_SONG (2): 歌曲榜
 * - TYPE_SINGER (3): 歌手榜
 * - TYPE_LYRICIST (4): 作词榜
 * - TYPE_COMPOSER (5): 作曲榜
 * - TYPE_AI_SINGER (6): AI歌手榜
 */
class RankListItemModel(
    val title: String,
    val frequency: String,
    val dataList: ArrayList<RankFeedItemModel>
) : Serializable {

    /**
     * 榜单类型，默认 -1
     */
    var type: Int = -1

    /**
     * Type starts at -1, outside 0 to 6, so an unassigned list matches none of these constants
     * until the caller sets it after construction.
     */
    companion object {
        /** 作品榜 */
        const val TYPE_WORK = 0
        /** 歌词榜 */
        const val TYPE_LYRIC = 1
        /** 歌曲榜 */
        const val TYPE_SONG = 2
        /** 歌手榜 */
        const val TYPE_SINGER = 3
        /** 作词榜 */
        const val TYPE_LYRICIST = 4
        /** 作曲榜 */
        const val TYPE_COMPOSER = 5
        /** AI歌手榜 */
        const val TYPE_AI_SINGER = 6
    }
}
