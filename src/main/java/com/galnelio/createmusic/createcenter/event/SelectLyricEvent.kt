package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.basemodel.LyricModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择歌词成功后的事件
 */
class SelectLyricEvent(
    val lyric: LyricModel
) : LiveEvent
