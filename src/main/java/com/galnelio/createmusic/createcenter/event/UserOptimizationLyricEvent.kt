package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 自主优化歌词返回事件
 */
class UserOptimizationLyricEvent(
    val lyric: String
) : LiveEvent
