/*
 * Holds one entry of a ranking feed: a type code choosing which of the song, lyric, work or user
 * payloads applies, plus heat, experience and rank change values.
 */
package com.galnelio.createmusic.home.model

import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.model.WorkModel

import java.io.Serializable

class RankFeedItemModel(
    /**
     * 类型：0歌词 1歌曲 2作品 3用户
     */
    val type: Int,
    val itemType: String,
    /**
     * 热度
     */
    val hotNumber: Int,
    val experience: Int,
    /**
     * 排名变化
     */
    val rankChange: Int,
    val song: SongModel,
    val lyric: LyricModel,
    val work: WorkModel,
    val user: UserModel
) : Serializable {

    companion object {
        /**
         * These codes differ from RankListItemModel's: here song is 1 and lyric 0, while there
         * work is 0 and song 2.
         */
        const val TYPE_SONG = 1
        const val TYPE_LYRIC = 0
        const val TYPE_WORK = 2
        const val TYPE_USER = 3
    }
}
