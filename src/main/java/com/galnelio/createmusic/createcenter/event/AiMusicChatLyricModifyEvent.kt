package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 修改 ai音乐，对话模式，歌词和标题
 */
class AiMusicChatLyricModifyEvent(
    val title: String,
    val lyric: String,
    val position: Int
) : LiveEvent
