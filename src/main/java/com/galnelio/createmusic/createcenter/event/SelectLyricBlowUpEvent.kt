package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.basemodel.LyricModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择歌词灵感提取的歌词，生成歌词返回
 */
class SelectLyricBlowUpEvent(
    val lyric: LyricModel
) : LiveEvent
