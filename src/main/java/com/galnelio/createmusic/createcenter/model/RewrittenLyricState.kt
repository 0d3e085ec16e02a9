package com.galnelio.createmusic.createcenter.model

/**
 * 改写歌词后的状态
 *
 * 用于存储改写歌词后的状态信息
 */
data class RewrittenLyricState(
    val audioId: String,
    val lyric: String,
    val title: String = ""
)
