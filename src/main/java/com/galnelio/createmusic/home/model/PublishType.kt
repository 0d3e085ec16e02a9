/*
 * String constants naming the kinds of content that can be published: song, work, album, lyric and
 * accompaniment.
 */
package com.galnelio.createmusic.home.model

object PublishType {
    /**
     * 歌曲
     */
    const val SONG = "song"

    /**
     * 作品
     */
    const val WORK = "work"

    /**
     * 专辑
     */
    const val ALBUM = "album"

    /**
     * 歌词
     */
    const val LYRIC = "lyric"

    /**
     * 伴奏
     */
    const val ACCOMPANY = "accompany"
}
