package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 修改 ai音乐，对话模式，音乐描述，的内容
 */
class AiMusicChatDescribeModifyEvent(
    val describe: String,
    val position: Int
) : LiveEvent
