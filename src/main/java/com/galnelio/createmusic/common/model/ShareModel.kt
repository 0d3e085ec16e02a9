package com.galnelio.createmusic.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writing and reading for all constructor properties, so a new field is
 * carried through a Parcel automatically.
 */
@Parcelize
class ShareModel(
    //需要分享的类型
    val type: String,
    //ID
    val id: String,
    //链接地址
    val targetUrl: String,
    //封面地址
    val cover: String,
    //标题
    val title: String,
    //描述
    val description: String,


    //歌曲地址
    val mp3Url: String = "",
    //作者名字
    val singerName: String = "",
    //持续时长
    val duration: Int = 0,
	//词数据
	val songLyric: String = "",
	// 音乐类型
	val musicGenre: String = "",
	// 发布时间
	val issueDate: Long = 0L,
	// 表述文本
	val text: String = "",
) : Parcelable {
    /**
     * type holds one of these strings; comparisons are on exact lowercase values.
     */
    companion object {
        //H5分享
        const val TYPE_H5 = "h5"

        //作品分享
        const val TYPE_WORK = "work"

        // AI歌曲分享
        const val TYPE_AI_MUSIC = "ai_music"

        //歌曲分享
        const val TYPE_SONG = "song"

        //伴奏分享
        const val TYPE_ACCOMPANY = "accompany"

        //专辑分享
        const val TYPE_ALBUM = "album"

        //歌词分享
        const val TYPE_LYRIC = "lyric"

        //邀请
        const val TYPE_INVITE = "invite"




    }
}
